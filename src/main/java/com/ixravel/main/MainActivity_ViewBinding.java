/*
 * Fills 37 view fields of a MainActivity from a root view in one constructor. Each line finds a
 * view by its id, checks it against the field's declared widget type, casts it and assigns it
 * straight to the target's field. Direct assignment needs those fields to be visible from this
 * package.
 */
package com.ixravel.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.tan.android.R;

/**
 * Binds each annotated view field of MainActivity by id and widget type. Every lookup is required,
 * so a missing id or a view of another type throws when the binding is built.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * source is the root the ids are searched under. Fields are set in alphabetical order of field
     * name, so a failed lookup stops at its line: earlier fields are set and later ones stay
     * unset.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The quoted text names the field in the error message when the id is absent or the view
        // has the wrong class. It is passed to both calls so either failure names the same field.
        target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        target.activeSubscription = Utils.castView(Utils.findRequiredView(source, R.id.activeSubscription, "field 'activeSubscription'"), R.id.activeSubscription, "field 'activeSubscription'", TextView.class);
        // castView checks with the class given, so the back view must be a MaterialButton or a
        // subclass in the layout; a plain Button there throws.
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        // This is the only id here in snake case. Because the id and the field name differ,
        // renaming one does not rename the other.
        target.bubbleOrderLayout = Utils.castView(Utils.findRequiredView(source, R.id.bubble_order_layout, "field 'bubbleOrderLayout'"), R.id.bubble_order_layout, "field 'bubbleOrderLayout'", ConstraintLayout.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.cartIcon = Utils.castView(Utils.findRequiredView(source, R.id.cartIcon, "field 'cartIcon'"), R.id.cartIcon, "field 'cartIcon'", ImageView.class);
        target.cartQuantity = Utils.castView(Utils.findRequiredView(source, R.id.cartQuantity, "field 'cartQuantity'"), R.id.cartQuantity, "field 'cartQuantity'", TextView.class);
        target.concept = Utils.castView(Utils.findRequiredView(source, R.id.concept, "field 'concept'"), R.id.concept, "field 'concept'", ImageView.class);
        target.customerName = Utils.castView(Utils.findRequiredView(source, R.id.customerName, "field 'customerName'"), R.id.customerName, "field 'customerName'", TextView.class);
        // The view must be androidx's DrawerLayout or a subclass of it, since the cast is checked
        // against that exact class.
        target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerMain = Utils.castView(Utils.findRequiredView(source, R.id.drawerMain, "field 'drawerMain'"), R.id.drawerMain, "field 'drawerMain'", ConstraintLayout.class);
        target.dummyImage = Utils.castView(Utils.findRequiredView(source, R.id.dummyImage, "field 'dummyImage'"), R.id.dummyImage, "field 'dummyImage'", ImageView.class);
        target.favorites = Utils.castView(Utils.findRequiredView(source, R.id.favorites, "field 'favorites'"), R.id.favorites, "field 'favorites'", TextView.class);
        target.feedback = Utils.castView(Utils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
        target.guest = Utils.castView(Utils.findRequiredView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", TextView.class);
        target.history = Utils.castView(Utils.findRequiredView(source, R.id.history, "field 'history'"), R.id.history, "field 'history'", TextView.class);
        target.imageSolo = Utils.castView(Utils.findRequiredView(source, R.id.imageSolo, "field 'imageSolo'"), R.id.imageSolo, "field 'imageSolo'", ImageView.class);
        target.languageContainer = Utils.castView(Utils.findRequiredView(source, R.id.languageContainer, "field 'languageContainer'"), R.id.languageContainer, "field 'languageContainer'", ConstraintLayout.class);
        // SegmentedButtonGroup comes from the segmentedbutton library, so the layout element with
        // this id must use that class.
        target.languageSegmented = Utils.castView(Utils.findRequiredView(source, R.id.languageSegmented, "field 'languageSegmented'"), R.id.languageSegmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
        target.loyalty = Utils.castView(Utils.findRequiredView(source, R.id.loyalty, "field 'loyalty'"), R.id.loyalty, "field 'loyalty'", TextView.class);
        target.menu = Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", ImageButton.class);
        // NavigationView is the Material Components class, and the layout element with this id
        // must be that class or a subclass.
        target.navigationLayout = Utils.castView(Utils.findRequiredView(source, R.id.navigationLayout, "field 'navigationLayout'"), R.id.navigationLayout, "field 'navigationLayout'", NavigationView.class);
        target.quickOrder = Utils.castView(Utils.findRequiredView(source, R.id.quickOrder, "field 'quickOrder'"), R.id.quickOrder, "field 'quickOrder'", LinearLayout.class);
        // quickOrderContainer and subscriptionsContainer are MaterialCardView, while quickOrder
        // and subscriptions are LinearLayout. Each paired id must keep its own type.
        target.quickOrderContainer = Utils.castView(Utils.findRequiredView(source, R.id.quickOrderContainer, "field 'quickOrderContainer'"), R.id.quickOrderContainer, "field 'quickOrderContainer'", MaterialCardView.class);
        target.quickOrderLabel = Utils.castView(Utils.findRequiredView(source, R.id.quickOrderLabel, "field 'quickOrderLabel'"), R.id.quickOrderLabel, "field 'quickOrderLabel'", TextView.class);
        target.register = Utils.castView(Utils.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'", TextView.class);
        target.scheduleIcon = Utils.castView(Utils.findRequiredView(source, R.id.scheduleIcon, "field 'scheduleIcon'"), R.id.scheduleIcon, "field 'scheduleIcon'", ImageView.class);
        target.scheduleOrderLabel = Utils.castView(Utils.findRequiredView(source, R.id.scheduleOrderLabel, "field 'scheduleOrderLabel'"), R.id.scheduleOrderLabel, "field 'scheduleOrderLabel'", TextView.class);
        target.selectionLayout = Utils.castView(Utils.findRequiredView(source, R.id.selectionLayout, "field 'selectionLayout'"), R.id.selectionLayout, "field 'selectionLayout'", LinearLayout.class);
        target.signin = Utils.castView(Utils.findRequiredView(source, R.id.signin, "field 'signin'"), R.id.signin, "field 'signin'", TextView.class);
        target.subscriptions = Utils.castView(Utils.findRequiredView(source, R.id.subscriptions, "field 'subscriptions'"), R.id.subscriptions, "field 'subscriptions'", LinearLayout.class);
        target.subscriptionsContainer = Utils.castView(Utils.findRequiredView(source, R.id.subscriptionsContainer, "field 'subscriptionsContainer'"), R.id.subscriptionsContainer, "field 'subscriptionsContainer'", MaterialCardView.class);
        // Both the id and the field read subscritionsLabel as spelled. A layout id spelled any
        // other way would leave this R constant undefined, and the build would fail.
        target.subscritionsLabel = Utils.castView(Utils.findRequiredView(source, R.id.subscritionsLabel, "field 'subscritionsLabel'"), R.id.subscritionsLabel, "field 'subscritionsLabel'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // This Toolbar is androidx.appcompat's class, not android.widget.Toolbar, so the layout
        // must use the AppCompat toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.versionBuild = Utils.castView(Utils.findRequiredView(source, R.id.versionBuild, "field 'versionBuild'"), R.id.versionBuild, "field 'versionBuild'", TextView.class);
        // This is the last lookup; only once it succeeds is every field of the target set.
        target.welcome = Utils.castView(Utils.findRequiredView(source, R.id.welcome, "field 'welcome'"), R.id.welcome, "field 'welcome'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the target keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
