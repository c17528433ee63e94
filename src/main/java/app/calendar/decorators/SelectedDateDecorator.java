/*
 * Highlights one stored day with the given background and white text. The date field starts as
 * today and, being public and non-final, can be reassigned; shouldDecorate compares each day
 * against it.
 */
package app.calendar.decorators;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;


public class SelectedDateDecorator implements DayViewDecorator {

    public Drawable drawable;
    public CalendarDay date;

    public SelectedDateDecorator(Drawable drawable) {

        date = CalendarDay.today();
        this.drawable = drawable;

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches only the single stored date, which starts as the value of CalendarDay.today() at
        // construction.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
        // A fresh span is created on each call and draws the matching day's number in white over
        // the background.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        view.addSpan(span);
    }
    
}
