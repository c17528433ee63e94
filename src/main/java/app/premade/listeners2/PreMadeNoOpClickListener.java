package app.premade.listeners2;

import android.view.View;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

/**
 * A shared instance for clicks that should do nothing.
 */
public final class PreMadeNoOpClickListener implements View.OnClickListener {
    public static final PreMadeNoOpClickListener INSTANCE = new PreMadeNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the activity's static index; has no other effect
        int defaultIndex = PreMadeStep1Activity.DEFAULT_INDEX;
    }
}
