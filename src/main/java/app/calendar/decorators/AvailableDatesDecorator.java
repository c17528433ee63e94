/*
 * Gives every calendar day the same selection drawable, loaded from app resources when the
 * decorator is built; shouldDecorate accepts all days, so decorate applies it to each one.
 */
package app.calendar.decorators;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import com.tan.android.R;

public class AvailableDatesDecorator implements DayViewDecorator {

    public final Drawable drawable;

    public AvailableDatesDecorator(Activity context) {

        Resources res = context.getResources();
        // Resolved once here, so every decorate call reuses this one Drawable reference.
        this.drawable = res.getDrawable(R.drawable.background_available_dates);

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The constructor's drawable must be non-null or every decorated day throws here.
        view.setSelectionDrawable(drawable);
    }

}
