/*
 * Handles the schedule tap on the order summary after showing the loading dialog. An immediate
 * order sends the current time, formatted in GMT, to presenter.setOrderTime(false, ...). A
 * scheduled order parses the activity's scheduledDate and asks the presenter for a date range from
 * now to that date. If the date cannot be parsed, the code shows the scheduled_order_minimum
 * translation and closes the dialogs.
 */
package app.ordersummary;

import android.view.View;

import app.session.OrderCache;

import com.ixravel.summary.OrderSummaryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ScheduleClickListener implements View.OnClickListener {
    public final OrderSummaryActivity activity;

    public ScheduleClickListener(OrderSummaryActivity orderSummaryActivity) {
        this.activity = orderSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        SimpleDateFormat simpleDateFormat;
        OrderSummaryActivity orderSummaryActivity = this.activity;
        orderSummaryActivity.showLoadingDialog();
        // Non-scheduled orders use the current time in GMT
        if (!orderSummaryActivity.scheduled) {
            // This gives a 24-hour string to the minute, fixed to English and GMT so that the
            // device's locale and time zone do not change it.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            orderSummaryActivity.presenter.setOrderTime(false, simpleDateFormat.format(new Date()));
            return;
        }
        try {
            // instance stays at the current time as the start of the range, while instance2 is
            // overwritten with the parsed scheduled time.
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            // scheduledDate must use the 12-hour form with an AM/PM marker, and no zone is set
            // here, so it is read in the device's default zone.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
            instance2.setTime(simpleDateFormat2.parse(orderSummaryActivity.scheduledDate));
            orderSummaryActivity.presenter.showDateRange(instance, instance2, false);
        } catch (ParseException e2) {
            e2.printStackTrace();
            orderSummaryActivity.showToast(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
            // Without this, the loading dialog shown at the start would stay up after a parse
            // failure.
            orderSummaryActivity.dismissDialogs();
        }
    }
}
