/*
 * Click listener that closes its dialog whatever view was tapped; the cancel buttons use it.
 */
package app.ratings;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements android.view.View.OnClickListener {
	public final Dialog dialog;

	public DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View unused) {
		dialog.dismiss();
	}
}
