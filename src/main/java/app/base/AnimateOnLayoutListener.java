/*
 * Plays a YoYo entrance animation on a view once it has been laid out, then hands the view to
 * SpringAnimationListener to settle it. BaseActivity.animateOnLayout registers an instance as a
 * global-layout listener, and the first layout pass triggers onGlobalLayout, which records the
 * view's Y and starts the animation.
 */
package app.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class AnimateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Techniques techniques;
    final long duration;
    /**
     * Vertical shift from the recorded Y where the spring comes to rest; SpringAnimationListener
     * passes it through scaleForDensity before using it.
     */
    final int offset;
    final BaseActivity activity;
    final View view;

    AnimateOnLayoutListener(BaseActivity activity, View view, Techniques techniques, long duration, int offset) {
        this.activity = activity;
        this.view = view;
        this.techniques = techniques;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the animation run once per registration; otherwise every later
        // layout pass, including those the animation itself causes, would start it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Read here because Y holds the laid-out position only after layout; it becomes the base
        // of the spring's final position.
        float startY = view.getY();

        YoYo.with(techniques).duration(duration).repeat(0).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new SpringAnimationListener(this, startY)).playOn(view);
    }
}
