/*
 * Click handler for the nutrition facts dialog that passes the fragment's current dialog to its
 * onDismiss, whichever view was clicked.
 */
package app.subhome.dialog;

import android.view.View;

import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;

public final class NutritionFactsDismissListener implements View.OnClickListener{
    public final NutritionFactsDialogFragment fragment;

    public NutritionFactsDismissListener(NutritionFactsDialogFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDismiss(fragment.getDialog());
    }
}
