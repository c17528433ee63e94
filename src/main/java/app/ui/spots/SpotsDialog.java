package app.ui.spots;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tan.android.R;

import dmax.dialog.ProgressLayout;

/** Spots progress dialog */
public class SpotsDialog extends AlertDialog {
  /** Spots array */
  public SpotView[] spots;
  /** Spot count */
  public int spotCount;
  /** Listener that replays the spot animations. */
  public AnimatorChainListener animatorChain;
  /** Title */
  public CharSequence message;

  /**
   * Construct a dialog with the given theme.
   *  @param context Context.
   * @param message Message.
   * @param theme Theme.
   * @param cancelable Cancelable.
   * @param cancelListener Not registered by this dialog.
   * @param spotVisibility Not used.
   */
  public SpotsDialog(
      Context context,
      String message,
      int theme,
      boolean cancelable,
      DialogInterface.OnCancelListener cancelListener,
      VisibilityListener spotVisibility) {
    super(context, theme);
    this.message = message;

    setCancelable(cancelable);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dmax_spots_dialog);

    // Touching outside never dismisses the dialog; back-key cancelling still follows the
    // cancelable flag.
    setCanceledOnTouchOutside(false);

    // init message
    updateTitle();

    // create the spots to loop over, and add them to the layout
    ProgressLayout progressLayout = findViewById(R.id.dmax_spots_progress);
    // The spot count comes from the layout. onStart reads spots, so it relies on onCreate having
    // run first.
    spotCount = progressLayout.getSpotsCount();
    spots = new SpotView[spotCount];
    // Each spot is a square of spotSize pixels; spotWidth is the whole progress width, also used
    // as the starting offset.
    int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
    int spotWidth = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);

    for (int i = 0; i < spots.length; ++i) {
      SpotView spot = new SpotView(getContext());
      // set the background of the loop
      spot.setBackgroundResource(R.drawable.dmax_spots_spot);
      // remember the whole progress width on the spot
      spot.progressWidth = spotWidth;
      // start left of the progress area and hidden
      spot.setX(-1 * spotWidth);
      spot.setVisibility(View.INVISIBLE);

      progressLayout.addView(spot, spotSize, spotSize);
      spots[i] = spot;
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // make the views visible
    for (SpotView spot : spots) {
      // Made visible here; each spot's VisibilityListener hides it again when its animator ends.
      spot.setVisibility(View.VISIBLE);
    }

    // Animate all the spots one after another
    Animator[] animators = new Animator[spotCount];
    for (int i = 0; i < spots.length; ++i) {
      SpotView spot = spots[i];

      ObjectAnimator objecAnimator = ObjectAnimator.ofFloat(spot, "xFactor", 0f, 1f);
      objecAnimator.setDuration(1500);
      objecAnimator.setInterpolator(new SemicircleInterpolator());
      // Spots start 150 ms apart. With 5 spots the last ends at 4 * 150 + 1500 = 2100 ms, which is
      // one round before the chain restarts the set.
      objecAnimator.setStartDelay(i * 150);
      objecAnimator.addListener(new VisibilityListener(this, spot));
      animators[i] = objecAnimator;
    }
    // The AnimatorChainListener starts the whole set again each time it has completed,
    // so the animation repeats.
    animatorChain = new AnimatorChainListener(animators);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animatorChain.animators);
    animatorSet.addListener(animatorChain);
    animatorSet.start();
  }

  @Override
  public void onStop() {
    // The flag does not stop the running set: the current round finishes and is then not
    // restarted.
    super.onStop();
    // animator chain needs to be canceled when we stop the dialog
    this.animatorChain.cancelled = true;
  }

  /** Update dialog's title */
  public final void updateTitle() {
    // With a null or empty message, the title view keeps the text it already has.
    if (message != null && message.length() > 0) {
      TextView txt = findViewById(R.id.dmax_spots_title);
      txt.setText(message);
    }
  }

  @Override
  public void setMessage(CharSequence message) {
    this.message = message;
    // Before the dialog is shown, onCreate applies the stored message through updateTitle.
    if (isShowing()) {
      updateTitle();
    }
  }
}
