package app.calendar.decorators;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import c.m.a.i_2;
import c.m.a.j_2;

import java.util.LinkedList;

public class SelectedDateDecorator implements i_2 {

    public Drawable drawable;
    public c.m.a.b date;

    public SelectedDateDecorator(Drawable drawable) {

        date = c.m.a.b.g();
        this.drawable = drawable;

    }

    @Override
    public boolean b(c.m.a.b day) {
        // Matches only the single stored date, which starts as the value of c.m.a.b.g() at
        // construction.
        return date != null && day.equals(date);
    }

    @Override
    public void a(j_2 view) {
        view.a(drawable);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // The white text span is added only when the view's span list exists; otherwise just the
        // drawable is applied.
        LinkedList<j_2.a> spans = view.d;
        if (spans != null) {
            spans.add(new j_2.a(span));
            view.a = true;
        }
    }
    
}
