/*
 * When the filter dialog's first view animation ends, slides the dialog's list card in from above
 * over 200 ms with accelerate-decelerate easing. CardAnimatorListener shows the card as the slide
 * starts and the polygon when it ends, so the animations run one after another. Start and repeat
 * events do nothing.
 */
package app.subhome.dialog;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

public class FilterOptionsAnimationListener implements Animation.AnimationListener {
    public final FilterOptionsDialogFragment fragment;

    public FilterOptionsAnimationListener(FilterOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The fragment's listLayout and polygon are read at the moment the animation ends.
        final FilterOptionsDialogFragment fragment = this.fragment;

        CardView listLayout = fragment.listLayout;
        ImageView polygon = fragment.polygon;

        YoYo.with(Techniques.SlideInDown)
                .duration(200)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new CardAnimatorListener(listLayout, polygon))
                .playOn(listLayout);

    }

    public void onAnimationRepeat(Animation animation) {
    }


}
