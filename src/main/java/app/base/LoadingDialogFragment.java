/*
 * Dialog fragment base that holds two AlertDialogs: a non-cancelable, transparent loading dialog
 * built by showLoading2, and an alertDialog whose positive button DialogShowListener styles.
 * dismissLoading closes whichever of the two is showing. Like the other base fragments, it sets
 * the saved language in onCreate, fades on transitions and applies the custom typeface to its
 * view.
 */
package app.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import app.session.LanguageManager;
import app.util.AppUtilsKt;

import com.tan.android.R;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class LoadingDialogFragment extends DialogFragment {

	/**
	 * DialogShowListener reads this field when the dialog shows, so it must be assigned before
	 * show.
	 */
	public AlertDialog alertDialog;
	/**
	 * Holds only the newest dialog from showLoading2, so dismissLoading can close only that one.
	 */
	public AlertDialog progressDialog;


	/**
	 * Each call builds and shows a new dialog. Because setCancelable(false) stops back presses and
	 * outside taps from closing it, dismissLoading is how it closes.
	 */
	public void showLoading2() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

		dialogBuilder.setCancelable(false);
		View dialogView = this.getLayoutInflater().inflate(R.layout.loading, null);

		dialogBuilder.setView(dialogView);
		progressDialog = dialogBuilder.create();
		// With no title and a transparent window background, only the inflated loading layout is
		// visible.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		progressDialog.show();
	}

	public void dismissLoading() {
		// Each dialog is closed only if it exists and is showing; any exception from dismissing is
		// printed, not rethrown.
		try {
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same language setup as KeyboardFragment: the default Locale and the activity's resources
		// switch to English or Arabic.
		LanguageManager.getInstance().applyLanguage(getActivity());
		Locale locale;
		if(LanguageManager.getInstance().isEnglish())
			locale = new Locale("en");
		else
			locale = new Locale("ar");
		Locale.setDefault( locale );
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getResources().updateConfiguration( config, null );
	}


	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		// transit and nextAnim are ignored; the result is always a single fade.
		Animation anim = AnimationUtils.loadAnimation(getActivity(), enter ? android.R.anim.fade_in : android.R.anim.fade_out);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(anim);

		return set;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppUtilsKt.applyCustomTypeface(view);
	}
}
