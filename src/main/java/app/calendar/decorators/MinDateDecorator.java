/*
 * Paints a given background on each calendar day outside the window of today and tomorrow. Both
 * bounds are computed once in the constructor, so a decorator kept past midnight still uses the
 * dates taken at construction.
 */
package app.calendar.decorators;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class MinDateDecorator implements DayViewDecorator {

    public final Drawable drawable;
    public CalendarDay today;
    public CalendarDay tomorrow;

    public MinDateDecorator(Drawable drawable) {

        this.drawable = drawable;

        today = CalendarDay.today();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // Calendar months are zero-based, so the +1 turns them into the one-based month passed
        // here; adding one DATE also rolls correctly across month and year ends.
        tomorrow = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        if (today != null) {

            // decorate days before today or after tomorrow
            if(day.isBefore(today) || day.isAfter(tomorrow)) return true;

        }

        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
