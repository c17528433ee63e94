/*
 * Base fragment that applies the saved app language when created, fades in and out on every
 * transition, and applies the custom typeface once its view exists. It can also hide the soft
 * keyboard for a given field.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.session.LanguageManager;
import app.util.AppUtilsKt;

import java.util.Locale;
import java.util.Objects;

public class KeyboardFragment extends Fragment {

	/**
	 * The fragment must be attached, or requireActivity throws IllegalStateException;
	 * requireNonNull throws if no input method service is returned. The window token comes from
	 * the field.
	 */
	public void hideKeyboard(AppCompatEditText field) {

		InputMethodManager imm = (InputMethodManager) this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		Objects.requireNonNull(imm).hideSoftInputFromWindow(field.getWindowToken(), 0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After applyLanguage, the default Locale and the activity's resources are forced to
		// English when isEnglish is true and Arabic otherwise, so resources loaded later use that
		// language. getActivity() must be non-null here.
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

		// transit and nextAnim are ignored: entering always fades in and leaving always fades out,
		// wrapped in a one-item set.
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
