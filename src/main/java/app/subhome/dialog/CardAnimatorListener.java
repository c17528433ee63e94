/*
 * Animator listener that makes one view visible when its animation starts, and shows a second
 * image view, the polygon, once the animation ends. Cancel and repeat events are ignored.
 */
package app.subhome.dialog;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public class CardAnimatorListener implements Animator.AnimatorListener {

    public final View view;
    public final ImageView polygon;

   public CardAnimatorListener(View view, ImageView polygon) {
        this.view = view;
        this.polygon = polygon;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Set visible at the start so the animated view can be seen for the whole animation.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        polygon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
