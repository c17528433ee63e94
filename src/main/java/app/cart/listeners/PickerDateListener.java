/*
 * Keeps the cart fragment's selectedDate in step with its date picker on every change.
 */
package app.cart.listeners;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.cart.views.CartFragment;

import java.util.Date;

public final class PickerDateListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final CartFragment fragment;

    public PickerDateListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onDateChanged(String displayed, Date date) {
        CartFragment fragment = this.fragment;
        // Reads the picker's current date instead of the date argument, so the stored value is
        // whatever the picker reports when the callback runs.
        fragment.selectedDate = fragment.datePicker.getDate();
    }
}
