/*
 * Animator update callback that makes the home page fragment's search card container follow an
 * animated width, one frame at a time.
 */
package app.newmenu.listeners;

import android.animation.ValueAnimator;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

public final class HomePageSearchCardWidthListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewMenuHomePageFragment fragment;

    public HomePageSearchCardWidthListener(NewMenuHomePageFragment newMenuHomePageFragment) {
        this.fragment = newMenuHomePageFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        NewMenuHomePageFragment fragment = this.fragment;
        // The animator must produce Integer values or the cast fails; the layout params are
        // changed in place, and requestLayout is what makes the new width take effect.
        fragment.searchCardContainer.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
        fragment.searchCardContainer.requestLayout();
    }
}
