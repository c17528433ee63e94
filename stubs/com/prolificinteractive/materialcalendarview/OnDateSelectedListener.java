package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for Material-CalendarView's OnDateSelectedListener.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
