/*
 * Click handler for confirming a schedule. It hides the sliding panel and builds a Calendar from
 * the fragment's chosen day and time. It then sends the current time and that Calendar to the cart
 * presenter as a date range. If the combined text can't be parsed, it shows a translated
 * minimum-schedule message instead.
 */
package app.cart.listeners;

import android.view.View;

import app.session.OrderCache;

import com.ixravel.cart.views.CartFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ScheduleClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ScheduleClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // The panel is hidden before parsing, so it closes even when parsing fails.
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        try {
            // Both calendars use the default time zone, the same zone SimpleDateFormat uses when
            // parsing.
            Calendar now = Calendar.getInstance();
            Calendar scheduled = Calendar.getInstance();
            // The picked day and the picked time, with an English AM/PM marker, e.g.
            // "2024-05-01 3:30 PM".
            Date date = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(fragment.selectedDateText + " "
                    + new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(fragment.selectedDate));
            // Throws NullPointerException, which is not caught here, rather than passing a null
            // Date on.
            Objects.requireNonNull(date);
            // Because the time is reformatted as h:mm, the scheduled calendar has zero seconds and
            // milliseconds. The day comes only from selectedDateText.
            scheduled.setTime(date);
            fragment.cartPresenter.setDateRange(now, scheduled, true);
        } catch (ParseException e) {
            e.printStackTrace();
            fragment.showMessage(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
        }
    }
}
