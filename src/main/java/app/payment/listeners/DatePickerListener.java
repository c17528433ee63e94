/*
 * Keeps PaymentActivity.scheduledDate in step with the date picker. On each change it reads the
 * picker's current date instead of using the callback's arguments.
 */
package app.payment.listeners;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.payment.views.PaymentActivity;

import java.util.Date;

public final class DatePickerListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final PaymentActivity activity;

    public DatePickerListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onDateChanged(String str, Date date) {
        this.activity.scheduledDate = this.activity.datePicker.getDate();
    }
}
