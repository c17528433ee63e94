/*
 * Bottom sheet base that sets the app language when created, fades on every transition and applies
 * the custom typeface to its view.
 */
package app.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import app.session.LanguageManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.util.AppUtilsKt;

import java.util.Locale;

public class LocalizedFragment extends BottomSheetDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns early when no activity is attached, which skips the language setup, since every
		// later step needs the activity.
		if(getActivity() == null) return;

		// applyLanguage runs first; then the default Locale and the activity's resources become
		// English when isEnglish is true, Arabic otherwise.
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

		// transit and nextAnim are ignored.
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
