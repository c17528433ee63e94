/*
 * Handles the order-time button. With a payment method chosen, it shows a loading dialog and hands
 * the presenter either the current time or the user's scheduled time. Without one, it only asks
 * the user to pick a payment method.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.session.OrderCache;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class ScheduleClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ScheduleClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        Objects.requireNonNull(paymentActivity);
        if (OrderCache.getInstance().getOrderPayment() != PaymentType.NONE) {
            paymentActivity.showLoadingDialog();
            // An unscheduled order sends the current moment in UTC as yyyy-MM-dd HH:mm; for
            // example, 2:05 PM UTC becomes 14:05 after the date part.
            if (!paymentActivity.isScheduled) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                paymentActivity.presenter.setOrderTime(false, simpleDateFormat.format(new Date()));
                return;
            }
            try {
                Calendar now = Calendar.getInstance();
                Calendar now2 = Calendar.getInstance();
                // Day and time are joined with a space and parsed in the device's time zone, so a
                // selectedDate of 2:30 PM gives 14:30 on the selected day.
                now2.setTime(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(paymentActivity.selectedDay + " " + paymentActivity.selectedDate));
                paymentActivity.presenter.showDateRange(now, now2, false);
            } catch (ParseException e) {
                e.printStackTrace();
                paymentActivity.showToast(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
                paymentActivity.dismissDialogs();
            }
        } else {
            Toast.makeText(paymentActivity, OrderCache.getInstance().getTranslation("select_payment_method"), Toast.LENGTH_SHORT).show();
        }
    }
}
