/*
 * Keeps the pre-made step 1 screen's selectedDate in step with its date picker each time the
 * picked date changes.
 */
package app.premade.listeners2;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.Date;

public final class PreMadeDateChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final PreMadeStep1Activity activity;

    public PreMadeDateChangeListener(PreMadeStep1Activity activity) {
        this.activity = activity;

    }

    @Override
    public final void onDateChanged(String s, Date date) {
        // Reads the date back from the picker itself; both callback arguments are ignored.
        activity.selectedDate = activity.datePicker.getDate();
    }
}
