package com.prolificinteractive.materialcalendarview.format;

/**
 * Stand-in for Material-CalendarView's WeekDayFormatter: the label of a day of the week
 * (1 = Monday ... 7 = Sunday).
 */
public interface WeekDayFormatter {

    CharSequence format(int dayOfWeek);
}
