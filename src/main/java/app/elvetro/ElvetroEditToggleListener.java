/*
 * Toggles the car screen between choosing a car and editing the car list, flipping selectionFlag
 * and the adapter's editMode together. Each branch also picks the action button's label, which is
 * set after the branch, and the adapter is redrawn at the end.
 */
package app.elvetro;

import android.view.View;
import android.widget.Button;

import app.session.OrderCache;

import com.ixravel.elvetro.ElvetroActivity;

public final class ElvetroEditToggleListener implements View.OnClickListener {
    public final ElvetroActivity activity;

    public ElvetroEditToggleListener(ElvetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final ElvetroActivity n = activity;
        final Button action;
        final OrderCache cache;
        final String key;
        final String defaultText;

        // selectionFlag false means choose mode, so this branch enters edit mode; with no cars
        // there is nothing to edit and the tap does nothing.
        if (!n.selectionFlag) {
            // user wants edit mode
            if (activity.customerCars.isEmpty()) return;

            // Edit mode hides the footer and car layout and disables confirm, so no car can be
            // confirmed while editing.
            activity.footer.setVisibility(View.GONE);
            activity.confirm.setEnabled(false);
            n.selectionFlag = true;
            activity.carAdapter.editMode = true;
            activity.carLayout.setVisibility(View.GONE);
            activity.title.setText(OrderCache.getInstance().getTranslationOrDefault("edit_cars", "EDIT CARS").toUpperCase());

            action = activity.action;
            cache = OrderCache.getInstance();
            key = "done_caps";
            defaultText = "DONE";
        } else {
            n.selectionFlag = false;
            activity.carAdapter.editMode = false;
            activity.footer.setVisibility(View.VISIBLE);
            // Confirm comes back only if a car was selected before; an empty selectedCarId keeps
            // it disabled.
            if (!activity.carAdapter.selectedCarId.isEmpty())
                activity.confirm.setEnabled(true);
            activity.carLayout.setVisibility(View.VISIBLE);
            activity.title.setText(OrderCache.getInstance().getTranslationOrDefault("choose_car", "CHOOSE CAR").toUpperCase());

            action = activity.action;
            cache = OrderCache.getInstance();
            key = "edit";
            defaultText = "EDIT";
        }

        // The label names where the next tap leads: DONE while editing, EDIT while choosing,
        // upper-cased either way.
        action.setText(cache.getTranslationOrDefault(key, defaultText).toUpperCase());
        // Redraws every row so each picks up the new editMode.
        activity.carAdapter.notifyDataSetChanged();
    }
}
