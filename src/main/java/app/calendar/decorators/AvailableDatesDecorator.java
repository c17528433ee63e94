package app.calendar.decorators;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import c.m.a.i_2;
import c.m.a.j_2;

import com.tan.android.R;

public class AvailableDatesDecorator implements i_2 {

    public final Drawable drawable;

    /**
     * Loads the available-dates background from the activity's resources once; since b always
     * returns true, every day gets it.
     */
    public AvailableDatesDecorator(Activity context) {

        Resources res = context.getResources();
        this.drawable = res.getDrawable(R.drawable.background_available_dates);

    }

    @Override
    public boolean b(c.m.a.b day) {
        return true;
    }

    @Override
    public void a(j_2 view) {
        Drawable drawable = this.drawable;
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        // Sets the background and the changed flag directly; the constructor's drawable must be
        // non-null or every decorated day throws here.
        view.c = drawable;
        view.a = true;
    }

}
