/*
 * Opens the nutrition facts dialog over the pre-made step 1 screen when a view is clicked. The
 * carbs, fats, calories and protein values are fixed strings passed as fragment arguments.
 */
package app.premade.listeners2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;

import java.util.Objects;

public final class NutritionFactsClickListener implements View.OnClickListener{
    public final PreMadeStep1Activity activity;

    public NutritionFactsClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final FragmentActivity activity = this.activity;
        // Throws NullPointerException at click time if the listener was built with a null
        // activity.
        Objects.requireNonNull(activity);
        Bundle arguments = new Bundle();
        arguments.putString("carbs", "62g");
        arguments.putString("fats","42g");
        arguments.putString("calories","8310");
        arguments.putString("protein","25g");

        // The dialog is shown through the activity's support fragment manager and tagged with the
        // dialog class's simple name.
        NutritionFactsDialogFragment modal = new NutritionFactsDialogFragment();
        modal.setArguments(arguments);
        modal.show(
                activity.getSupportFragmentManager(),
                NutritionFactsDialogFragment.class.getSimpleName());
    }
}
