/*
 * Closes the dialog on any button click; the fragment passed to the constructor is not kept.
 */
package app.base;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(LoadingDialogFragment dialogFragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
