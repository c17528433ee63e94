/*
 * Receives checked-state changes from a SwitchButton on the pre-made step 1 screen and holds a
 * reference to that activity.
 */
package app.premade.listeners2;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.suke.widget.SwitchButton;

public final class PreMadeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final PreMadeStep1Activity activity;

    public PreMadeSwitchListener(PreMadeStep1Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
    }
}
