package app.core.subhome.presenter.dialog;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * The reverse of CardAnimatorListener: the polygon goes as the option list starts to slide out,
 * and the list is hidden once it has left.
 */
public class FilterOptionsSlideOutListener implements Animator.AnimatorListener {

    public final ImageView polygon;
    public final CardView view;

    public FilterOptionsSlideOutListener(ImageView polygon, CardView view) {
        this.polygon = polygon;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Hidden at the start, so the pointer does not stay on a card that is leaving.
        polygon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the card's layout space, so nearby views do not move when it hides.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
