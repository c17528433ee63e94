package app.calendar.decorators;

import android.graphics.drawable.Drawable;

import c.m.a.i_2;
import c.m.a.j_2;

import java.util.Calendar;

/**
 * Decorates every day except today and tomorrow with the given drawable, so only those two stay
 * undecorated.
 */
public class MinDateDecorator implements i_2 {

    public final Drawable drawable;
    public c.m.a.b today;
    public c.m.a.b tomorrow;

    public MinDateDecorator(Drawable drawable) {

        this.drawable = drawable;

        today = c.m.a.b.g();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // Calendar.MONTH is zero-based, so one is added; for a Calendar month of 0 the date gets
        // month 1.
        tomorrow = new c.m.a.b(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean b(c.m.a.b day) {

        if (today != null) {

            // decorate days before today or after tomorrow
            if(day.f(today) || day.e(tomorrow)) return true;

        }

        return false;
    }

    @Override
    public void a(j_2 view) {
        view.a(drawable);
    }
}
