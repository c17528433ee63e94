/*
 * Checks two calendar decorators against days counted from the current date. MinDateDecorator
 * marks every day except today and tomorrow. SelectedDateDecorator marks only the day held in its
 * public date field, which starts as today.
 */
package app.calendar.decorators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart's schedule picker: only today and tomorrow are open, and the chosen day is marked. */
@RunWith(RobolectricTestRunner.class)
public class DateDecoratorsTest {

    @Test
    public void onlyTodayAndTomorrowAreOpenAndTheChosenDayIsMarked() {
        MinDateDecorator closed = new MinDateDecorator(new ColorDrawable());
        // shouldDecorate returns false for offsets 0 and 1 and true for -1 and 2, so the decorator
        // marks the days on both sides of the open pair.
        assertFalse(closed.shouldDecorate(day(0)));
        assertFalse(closed.shouldDecorate(day(1)));
        assertTrue(closed.shouldDecorate(day(-1)));
        assertTrue(closed.shouldDecorate(day(2)));

        SelectedDateDecorator chosen = new SelectedDateDecorator(new ColorDrawable());
        assertTrue(chosen.shouldDecorate(day(0)));
        // Reassigning the field moves the mark, so afterwards tomorrow matches and today no longer
        // does.
        chosen.date = day(1);
        assertTrue(chosen.shouldDecorate(day(1)));
        assertFalse(chosen.shouldDecorate(day(0)));
    }

    /** The day so many days from today. */
    private static CalendarDay day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DATE carries over month and year boundaries, so an offset of 1 on a month's
        // last day lands on the next month's first.
        calendar.add(Calendar.DATE, fromToday);
        // Calendar.MONTH counts from zero, so one is added before passing it to CalendarDay.from;
        // March, for example, is 2 in Calendar and is passed as 3.
        return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
