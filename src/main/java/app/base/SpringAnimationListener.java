/*
 * Finishes the animation that AnimateOnLayoutListener starts: it shows the view when the YoYo
 * animation begins and, once it ends, starts a spring on the view's Y property. The spring rests
 * at the Y recorded after layout plus the offset converted through scaleForDensity, with low
 * stiffness and high bounce, so the view overshoots and oscillates before settling. Cancel and
 * repeat do nothing.
 */
package app.base;

import android.animation.Animator;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.util.AppUtilsKt;

class SpringAnimationListener implements Animator.AnimatorListener {
    private final float startY;
    private final AnimateOnLayoutListener layoutListener;

    SpringAnimationListener(AnimateOnLayoutListener layoutListener, float startY) {
        this.layoutListener = layoutListener;
        this.startY = startY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view can stay hidden until its entrance begins; it becomes visible when the
        // animation starts.
        layoutListener.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A new spring is built at each end and moves the view from its current Y toward the final
        // position.
        SpringAnimation spring = new SpringAnimation(layoutListener.view, DynamicAnimation.Y);

        SpringForce springForce =
                new SpringForce()
                        .setFinalPosition(startY + AppUtilsKt.scaleForDensity(layoutListener.activity, layoutListener.offset))
                        .setStiffness(SpringForce.STIFFNESS_LOW)
                        .setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);

        spring.setSpring(springForce);
        spring.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
