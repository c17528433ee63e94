package app.session;

import com.tan.android.R;

/**
 * TransitionAnimations class.
 * <p>
 * provides basic slide transitions whose direction depends on the selected language
 */
public class TransitionAnimations {

    /**
     * @return slide animation in direction depending on selected language
     */
    public static int getEnterAnimation() {
        // The only test is isEnglish, so every other language shares the same alternative
        // animation.
        if (!LanguageManager.getInstance().isEnglish()) {
            return R.anim.slide_out_right;
        }

        return R.anim.slide_in_left;
    }

    /**
     * @return slide animation in direction depending on selected language
     */
    public static int getExitAnimation() {
        if (!LanguageManager.getInstance().isEnglish()) {
            return R.anim.slide_in_right;
        }

        return R.anim.slide_out_left;
    }

    /**
     * @return framework slide animation in direction depending on selected language
     */
    public static int getFallbackEnterAnimation() {
        // Unlike the other methods, this returns the platform's built-in android.R.anim resources,
        // not the app's own.
        if (!LanguageManager.getInstance().isEnglish()) {
            return android.R.anim.slide_in_left;
        }

        return android.R.anim.slide_out_right;
    }

    /**
     * @return slide animation in reverse direction depending on selected language
     */
    public static int getReverseAnimation() {
        if (!LanguageManager.getInstance().isEnglish()) {
            return R.anim.slide_out_left;
        }

        return R.anim.slide_in_right;
    }
}
