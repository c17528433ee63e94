/*
 * Styles the positive button of a LoadingDialogFragment's alertDialog when that dialog appears,
 * turning off all-caps and choosing its text color from the cached main color.
 */
package app.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.tan.android.R;

public class DialogShowListener implements DialogInterface.OnShowListener {

	public final LoadingDialogFragment dialog;

	public DialogShowListener(LoadingDialogFragment dialogFragment) {
		this.dialog = dialogFragment;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// This runs on show because AlertDialog.getButton returns null until the dialog has been
		// shown.
		dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
		// The text uses the app's primary color unless the main color equals #FFFFFF (ignoring
		// case), in which case it uses primary_text.
		if(!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
			dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(dialog.getActivity()));
		}else{
			dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.getActivity(),R.color.primary_text));
		}
	}
}
