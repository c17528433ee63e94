/*
 * Copies views from an inflated settings layout into the fields of a SettingsFragment. The
 * constructor does all the work: for each field, in the order listed, it finds the view by
 * resource id under source, checks its class, and assigns it to the target. Nothing is stored on
 * the binding object itself, and unbind is empty, so the fragment's fields keep their views after
 * unbinding. Adding a bound field to the fragment needs a matching line here and a matching id in
 * the layout.
 */
package com.ixravel.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

/**
 * Implements Unbinder so callers can hold it and call unbind in the usual way, although this class
 * keeps no state of its own to release.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Precondition: source must be the root of a view tree that contains every id below. If any
   * lookup or cast fails, the exception stops the constructor, so fields assigned earlier stay set
   * and the later ones are left as they were.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // findRequiredView searches the subtree under source by id and throws IllegalStateException
    // when the id is absent; the quoted field description only feeds that error message. castView
    // then throws if the found view is not a ConstraintLayout, so changing a container's root type
    // in the layout breaks binding here.
    target.changeStoreContainer = Utils.castView(Utils.findRequiredView(source, R.id.change_store_container, "field 'changeStoreContainer'"), R.id.change_store_container, "field 'changeStoreContainer'", ConstraintLayout.class);
    target.storesContainer = Utils.castView(Utils.findRequiredView(source, R.id.stores_container, "field 'storesContainer'"), R.id.stores_container, "field 'storesContainer'", ConstraintLayout.class);
    target.feedbackContainer = Utils.castView(Utils.findRequiredView(source, R.id.feedback_container, "field 'feedbackContainer'"), R.id.feedback_container, "field 'feedbackContainer'", ConstraintLayout.class);
    target.accountContainer = Utils.castView(Utils.findRequiredView(source, R.id.account_container, "field 'accountContainer'"), R.id.account_container, "field 'accountContainer'", ConstraintLayout.class);
    target.favoritesContainer = Utils.castView(Utils.findRequiredView(source, R.id.favorites_container, "field 'favoritesContainer'"), R.id.favorites_container, "field 'favoritesContainer'", ConstraintLayout.class);
    target.orderHistoryContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_history_container, "field 'orderHistoryContainer'"), R.id.order_history_container, "field 'orderHistoryContainer'", ConstraintLayout.class);
    target.logOutContainer = Utils.castView(Utils.findRequiredView(source, R.id.log_out_container, "field 'logOutContainer'"), R.id.log_out_container, "field 'logOutContainer'", ConstraintLayout.class);
    target.languageContainer = Utils.castView(Utils.findRequiredView(source, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
    // Icons are bound as ImageView, so any ImageView subclass in the layout passes the cast, but a
    // different view type fails as soon as the fragment binds.
    target.changeStoreIcon = Utils.castView(Utils.findRequiredView(source, R.id.change_store_icon, "field 'changeStoreIcon'"), R.id.change_store_icon, "field 'changeStoreIcon'", ImageView.class);
    target.loyaltyIcon = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_icon, "field 'loyaltyIcon'"), R.id.loyalty_icon, "field 'loyaltyIcon'", ImageView.class);
    target.storesIcon = Utils.castView(Utils.findRequiredView(source, R.id.stores_icon, "field 'storesIcon'"), R.id.stores_icon, "field 'storesIcon'", ImageView.class);
    target.feedbackIcon = Utils.castView(Utils.findRequiredView(source, R.id.feedback_icon, "field 'feedbackIcon'"), R.id.feedback_icon, "field 'feedbackIcon'", ImageView.class);
    target.accountIcon = Utils.castView(Utils.findRequiredView(source, R.id.account_icon, "field 'accountIcon'"), R.id.account_icon, "field 'accountIcon'", ImageView.class);
    target.favoritesIcon = Utils.castView(Utils.findRequiredView(source, R.id.favorites_icon, "field 'favoritesIcon'"), R.id.favorites_icon, "field 'favoritesIcon'", ImageView.class);
    target.orderHistoryIcon = Utils.castView(Utils.findRequiredView(source, R.id.order_history_icon, "field 'orderHistoryIcon'"), R.id.order_history_icon, "field 'orderHistoryIcon'", ImageView.class);
    target.logOutIcon = Utils.castView(Utils.findRequiredView(source, R.id.log_out_icon, "field 'logOutIcon'"), R.id.log_out_icon, "field 'logOutIcon'", ImageView.class);
    target.languageIcon = Utils.castView(Utils.findRequiredView(source, R.id.language_icon, "field 'languageIcon'"), R.id.language_icon, "field 'languageIcon'", ImageView.class);
    // Labels are bound as TextView, so a Button or EditText in the layout would also pass, since
    // both extend TextView.
    target.changeStoreLabel = Utils.castView(Utils.findRequiredView(source, R.id.change_store_label, "field 'changeStoreLabel'"), R.id.change_store_label, "field 'changeStoreLabel'", TextView.class);
    target.loyaltyLabel = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_label, "field 'loyaltyLabel'"), R.id.loyalty_label, "field 'loyaltyLabel'", TextView.class);
    target.storesLabel = Utils.castView(Utils.findRequiredView(source, R.id.stores_label, "field 'storesLabel'"), R.id.stores_label, "field 'storesLabel'", TextView.class);
    target.feedbackLabel = Utils.castView(Utils.findRequiredView(source, R.id.feedback_label, "field 'feedbackLabel'"), R.id.feedback_label, "field 'feedbackLabel'", TextView.class);
    target.accountLabel = Utils.castView(Utils.findRequiredView(source, R.id.account_label, "field 'accountLabel'"), R.id.account_label, "field 'accountLabel'", TextView.class);
    target.favoritesLabel = Utils.castView(Utils.findRequiredView(source, R.id.favorites_label, "field 'favoritesLabel'"), R.id.favorites_label, "field 'favoritesLabel'", TextView.class);
    target.orderHistoryLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_history_label, "field 'orderHistoryLabel'"), R.id.order_history_label, "field 'orderHistoryLabel'", TextView.class);
    target.logOutLabel = Utils.castView(Utils.findRequiredView(source, R.id.log_out_label, "field 'logOutLabel'"), R.id.log_out_label, "field 'logOutLabel'", TextView.class);
    target.languageLabel = Utils.castView(Utils.findRequiredView(source, R.id.language_label, "field 'languageLabel'"), R.id.language_label, "field 'languageLabel'", TextView.class);
    target.versionBuild = Utils.castView(Utils.findRequiredView(source, R.id.version_build, "field 'versionBuild'"), R.id.version_build, "field 'versionBuild'", TextView.class);
    // The three buttons must be MaterialButton or a subclass in the layout; a plain Button fails
    // castView because MaterialButton extends Button, not the other way round.
    target.signIn = Utils.castView(Utils.findRequiredView(source, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", MaterialButton.class);
    target.signUp = Utils.castView(Utils.findRequiredView(source, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", MaterialButton.class);
    target.guest = Utils.castView(Utils.findRequiredView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
  }

  /**
   * Does nothing: the target's fields are not cleared, so after unbind they still reference the
   * old views until they are reassigned.
   */
  @Override
  public void unbind() {

  }
}
