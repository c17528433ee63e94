/*
 * Animator update callback that sets the NewMenuFragment search card container width to each
 * animated value and requests a layout so the width change is drawn.
 */
package app.newmenu.listeners;

import android.animation.ValueAnimator;

import com.ixravel.newmenu.views.NewMenuFragment;

public final class SearchCardWidthListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewMenuFragment fragment;

    public SearchCardWidthListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        NewMenuFragment fragment = this.fragment;
        // Needs an Integer-valued animator, such as one from ValueAnimator.ofInt; other value
        // types fail the cast.
        fragment.searchCardContainer.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
        fragment.searchCardContainer.requestLayout();
    }
}
