package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for Material-CalendarView's DayViewDecorator: which days to decorate, and how.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
