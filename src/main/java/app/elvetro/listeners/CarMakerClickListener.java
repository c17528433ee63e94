/*
 * Handles a tap on one row of the car maker list, reaching the dialog through the adapter's
 * listener field. Ordinary rows report the chosen maker at once, while the last row reveals the
 * manual-entry field instead.
 */
package app.elvetro.listeners;

import android.view.View;

import app.elvetro.dialogs.CarMakerDialog;
import app.elvetro.dialogs.ScrollToBottomRunnable;
import app.elvetro.dialogs.SubmitCarMakerClickListener;

import com.ixravel.elvetro.adapter.CarMakerListAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

public final class CarMakerClickListener implements View.OnClickListener {
    public final int position;
    public final CarMaker carMaker;
    public final CarMakerListAdapter adapter;

    public CarMakerClickListener(CarMakerListAdapter carMakerListAdapter, int position, CarMaker carMaker) {
        this.adapter = carMakerListAdapter;
        this.position = position;
        this.carMaker = carMaker;
    }

    @Override
    public final void onClick(View view) {
        // With 5 makers lastIndex is 4, so only the row at position 4 opens manual entry; an empty
        // list gives -1, which no row position matches.
        int lastIndex = this.adapter.makers.size() - 1;
        CarMakerDialog dialog = (CarMakerDialog) this.adapter.listener;
        if (this.position == lastIndex) {
            // the last entry lets the user type the car maker manually
            dialog.descriptionLabel.setVisibility(View.VISIBLE);
            dialog.carMakerText.setVisibility(View.VISIBLE);
            dialog.checkLayout.setVisibility(View.VISIBLE);
            // Posted rather than run now, so the scroll happens after the just-shown views have
            // been measured.
            dialog.mainScroll.post(new ScrollToBottomRunnable(dialog));
            // Each tap on the last row installs a fresh submit listener in place of any earlier
            // one.
            dialog.checkManualColorLayout.setOnClickListener(new SubmitCarMakerClickListener(dialog));
        } else {
            dialog.listener.onCarMakerSelected(this.carMaker, null);
        }
    }
}
