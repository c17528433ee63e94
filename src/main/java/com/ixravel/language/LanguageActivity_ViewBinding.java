/*
 * Binds LanguageActivity's eleven view fields, from title to proceed, to the views with matching
 * ids under a given root. LanguageActivity passes its window's decor view to ButterKnife.bind,
 * which constructs this class. Every lookup happens once, in the constructor.
 */
package com.ixravel.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    // A missing id, or a view of another class, throws at once with the quoted field name in the
    // message. Layout ids and field types must therefore stay in step.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.arabicLabel = Utils.castView(Utils.findRequiredView(source, R.id.arabic_label, "field 'arabicLabel'"), R.id.arabic_label, "field 'arabicLabel'", TextView.class);
    target.englishLabel = Utils.castView(Utils.findRequiredView(source, R.id.english_label, "field 'englishLabel'"), R.id.english_label, "field 'englishLabel'", TextView.class);
    target.arabicCard = Utils.castView(Utils.findRequiredView(source, R.id.arabic_card, "field 'arabicCard'"), R.id.arabic_card, "field 'arabicCard'", MaterialCardView.class);
    target.englishCard = Utils.castView(Utils.findRequiredView(source, R.id.english_card, "field 'englishCard'"), R.id.english_card, "field 'englishCard'", MaterialCardView.class);
    // arabic and english are the tappable containers whose clicks select a language. The cards are
    // bound separately so their outlines can be recolored.
    target.arabic = Utils.castView(Utils.findRequiredView(source, R.id.arabic, "field 'arabic'"), R.id.arabic, "field 'arabic'", ConstraintLayout.class);
    target.english = Utils.castView(Utils.findRequiredView(source, R.id.english, "field 'english'"), R.id.english, "field 'english'", ConstraintLayout.class);
    target.arabicIcon = Utils.castView(Utils.findRequiredView(source, R.id.arabic_icon, "field 'arabicIcon'"), R.id.arabic_icon, "field 'arabicIcon'", ImageView.class);
    target.englishIcon = Utils.castView(Utils.findRequiredView(source, R.id.english_icon, "field 'englishIcon'"), R.id.english_icon, "field 'englishIcon'", ImageView.class);
    target.proceed = Utils.castView(Utils.findRequiredView(source, R.id.proceed, "field 'proceed'"), R.id.proceed, "field 'proceed'", MaterialButton.class);
  }

  /**
   * The body is empty, so the activity's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
