/*
 * Click handler that closes the pre-made step 1 screen by finishing the activity it was built
 * with; the clicked view is ignored.
 */
package app.premade.listeners2;

import android.view.View;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class PreMadeCloseClickListener implements View.OnClickListener {
    public final PreMadeStep1Activity activity;

    public PreMadeCloseClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
