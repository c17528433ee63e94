/*
 * Hosts one fragment container and swaps the menu or home page, menu item, cart, address (order
 * type) and subscription screens in it, keeping the toolbar title, the menu/back buttons, the cart
 * icon, its badge and the schedule icon in step with whichever fragment is on top. The drawer
 * shows sign-in, guest, account, history and favorites entries according to the stored customer
 * and the mode kept under "MODE_KEY" in the OrderCache preferences. Back presses pop the fragment
 * back stack and rebuild the toolbar from the simple class name of the fragment left on top, or
 * jump back to the orders or favorites screens when flags ask for it. Boolean fields carry state
 * between callbacks: intent extras read in onResume choose the first screen, and backPressed with
 * addressShown decide whether the address screen reopens. onCreate binds the views and starts the
 * presenter, and setupViews ends by showing the home screen of the current mode.
 */
package com.ixravel.main;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.payment.cards.CardTypes;
import app.ui.menu.MenuMarker;
import app.ratings.DrawerItemListener;
import app.ratings.EnvSwitchTouchListener;
import app.ratings.HomeDrawerListener;
import app.ratings.RatingsPresenter;
import app.ratings.OrderStatusPresenter;
import app.ratings.RatingsContract;
import app.api.PreferencesStore;
import app.api.SoloConfig;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.splash.SplashActivity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every view field below is filled by ButterKnife in onCreate, right after setContentView, so none
 * may be used before that bind has run.
 */
public class MainActivity extends BaseActivity implements RatingsPresenter, MenuMarker {

    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.activeSubscription)
    public TextView activeSubscription;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.bubble_order_layout)
    public ConstraintLayout bubbleOrderLayout;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.cartIcon)
    public ImageView cartIcon;
    @BindView(R.id.cartQuantity)
    public TextView cartQuantity;
    @BindView(R.id.concept)
    public ImageView concept;
    @BindView(R.id.customerName)
    public TextView customerName;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.drawerMain)
    public ConstraintLayout drawerMain;
    @BindView(R.id.dummyImage)
    public ImageView dummyImage;
    @BindView(R.id.favorites)
    public TextView favorites;
    @BindView(R.id.feedback)
    public TextView feedback;
    @BindView(R.id.guest)
    public TextView guest;
    @BindView(R.id.history)
    public TextView history;
    @BindView(R.id.imageSolo)
    public ImageView imageSolo;
    @BindView(R.id.languageContainer)
    public ConstraintLayout languageContainer;
    @BindView(R.id.languageSegmented)
    public SegmentedButtonGroup languageSegmented;
    @BindView(R.id.loyalty)
    public TextView loyalty;
    @BindView(R.id.menu)
    public ImageButton menu;
    @BindView(R.id.navigationLayout)
    public NavigationView navigationLayout;
    @BindView(R.id.quickOrder)
    public LinearLayout quickOrder;
    @BindView(R.id.quickOrderContainer)
    public MaterialCardView quickOrderContainer;
    @BindView(R.id.quickOrderLabel)
    public TextView quickOrderLabel;
    @BindView(R.id.register)
    public TextView register;
    @BindView(R.id.scheduleIcon)
    public ImageView scheduleIcon;
    @BindView(R.id.scheduleOrderLabel)
    public TextView scheduleOrderLabel;
    @BindView(R.id.selectionLayout)
    public LinearLayout selectionLayout;
    @BindView(R.id.signin)
    public TextView signin;
    @BindView(R.id.subscriptions)
    public LinearLayout subscriptions;
    @BindView(R.id.subscriptionsContainer)
    public MaterialCardView subscriptionsContainer;
    @BindView(R.id.subscritionsLabel)
    public TextView subscritionsLabel;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.versionBuild)
    public TextView versionBuild;
    @BindView(R.id.welcome)
    public TextView welcome;
    /**
     * Registered in onCreate; its callback either chains into ElvetroActivity through menuLauncher
     * or resets the order type to NONE.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> elvetroLauncher;
    /**
     * Registered in onCreate; whatever result ElvetroActivity returns, its callback marks a
     * pending menu redirect and opens the address screen with menu set to true.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> menuLauncher;
    /**
     * Reused by showCart while it is set; onBackPressed nulls it when the cart is popped, so the
     * next showCart builds a new CartFragment.
     */
    public CartFragment cartFragment;
    /**
     * Set when the non-default home design is shown; result 105 asks it to notify its adapters,
     * and a back press onto it reloads its menu.
     */
    public NewMenuHomePageFragment homePageFragment;
    /**
     * Created on the first showOrderType and reused afterwards; no code in this class clears it.
     */
    public OrderTypeFragment orderTypeFragment;
    /**
     * Set when the default home design is shown; a back press onto a NewMenuFragment reloads its
     * menu through this reference.
     */
    public NewMenuFragment menuFragment;
    /**
     * Created as an OrderStatusPresenter in onCreate; setPresenter can replace it with any
     * RatingsContract.
     */
    public RatingsContract presenter;
    /**
     * Set by the menuLauncher callback; while true, onResume skips the intent-driven menu and cart
     * navigation, and onResume clears it at its end so it covers one resume.
     */
    public boolean pendingMenuRedirect = false;
    /**
     * Read from the "orders" extra in onResume; when set, the next back press returns to
     * OrdersActivity instead of popping fragments.
     */
    public boolean openOrders = false;
    /**
     * Read from the "order" extra in onResume; it wins over openOrders, so the back press returns
     * to OrderActivity.
     */
    public boolean openOrder = false;
    /**
     * Set by styleSubscriptionTabs; onDrawerClosed opens the subscription home when it is true,
     * then clears it.
     */
    public boolean showSubscriptions = false;
    /**
     * Set by styleMenuTabs; onDrawerClosed opens the menu or home page when it is true, then
     * clears it.
     */
    public boolean showMenu = false;
    /**
     * True after styleSubscriptionTabs and false after styleMenuTabs.
     */
    public boolean subscriptionMode = false;
    /**
     * Set when permission request 1 is granted; the next onResume skips its intent-driven
     * navigation and then resets it.
     */
    public boolean permissionGranted = false;
    /**
     * Set in onResume when the extras carry "fromReOrder"; showCart clears the current order once
     * and resets it.
     */
    public boolean reorderCart = false;
    public boolean isCartShowing = false;
    public boolean homeVisible = false;
    public boolean menuVisible = false;
    public boolean cartVisible = false;
    public boolean elvetroOpened = false;
    /**
     * Set when the favorites drawer entry opens FavoritesActivity; a back press then returns there
     * unless openCartAfterFavorites is set.
     */
    public boolean favoritesOpened = false;
    /**
     * Set when the cart is tapped while favoritesOpened is true, so the following back press pops
     * the cart instead of going to favorites; onBackPressed resets it after its favorites check.
     */
    public boolean openCartAfterFavorites = false;
    public long lastBackPressTime = 0;
    /**
     * When a second finger went down on the version label (EnvSwitchTouchListener); 0 when none.
     */
    public long pointerDownTime = 0;
    /**
     * Set from the "forceLocation" extra in onCreate; while no order store is chosen, the address
     * screen hides its back button and back presses on it are ignored.
     */
    public boolean forceLocation = false;
    /**
     * Cleared by showOrderType; with backPressed it decides whether openOrderType and result 1
     * reopen the address screen.
     */
    public boolean addressShown = false;
    /**
     * Set by every back press that passes the forced-address guard; openOrderType and result 1
     * consume it to skip one reopening of the address screen.
     */
    public boolean backPressed = false;
    /**
     * Last arguments given to the address screen, kept so result code 1 can reopen it with the
     * same values.
     */
    public Bundle savedBundle;
    /**
     * Static reference set in onResume to the instance that resumed last.
     */
    public static MainActivity activeInstance;

    /**
     * Logs out of every provider, then wipes local session data and restarts the app at
     * SplashActivity; this activity is finished so it cannot be returned to.
     */
    public void signOut() {
        presenter.clearCache();
        LoginManager.getInstance().logOut();

        // Builds the default Google sign-in options with an ID token request, then signs out of Google.
        String clientId = getString(R.string.google_sign_in_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId).requestEmail().build();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso).signOut();

        // Local order session, stored token and customer are cleared before SoloConfig is
        // initialised again, so the new config is built after the sign-out state is in place.
        OrderCache.getInstance().clearSession();
        PreferencesStore.instance.clearToken();
        CustomerStore.instance.setCustomer(null);
        SoloConfig.init(this, ApiConfig.getBaseUrl(),
                "YOUR_API_KEY", OrderCache.getInstance().getConceptKey());
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP with NEW_TASK starts the splash screen on a fresh stack, and finish removes
        // this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The argument is cast to RatingsContract, so any other type throws ClassCastException here.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (RatingsContract) presenter;
    }

    /**
     * Switches the toolbar into cart mode: cart icon and badge hidden, schedule icon shown only
     * when the concept allows advance orders, title set to the "bag" translation and back shown in
     * place of the menu button; then pushes the cart onto the back stack.
     */
    public void showCart() {
        drawerLayout.setEnabled(false);

        cartIcon.setVisibility(View.GONE);
        cartQuantity.setVisibility(View.GONE);
        scheduleIcon.setVisibility(OrderCache.getInstance().getConcept().isAllowAdvanceOrder() ? View.VISIBLE : View.GONE);

        title.setText(OrderCache.getInstance().getTranslationOrDefault("bag", "BAG"));
        menu.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        // A new fragment needs only the order cleared for a reorder; it reads the cart when it is
        // created.
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            Log.e("AAAAACARTFRAGMENT", "AAAA:");
            if (reorderCart) {
                reorderCart = false;
                OrderCache.getInstance().clearOrder();
            }
        } else {
            // A reused fragment already holds the old cart, so after the order is cleared it is
            // asked to refresh its cart and clear its schedule.
            if (reorderCart) {
                OrderCache.getInstance().clearOrder();
                reorderCart = false;
                cartFragment.cartPresenter.refreshCart();
                cartFragment.clearSchedule();
            }
            // Every reuse refreshes the order type, since it may have changed on the address
            // screen since the cart was last shown.
            cartFragment.refreshOrderType();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container_view, cartFragment, CartFragment.class.getSimpleName());
        // A fragment must already be in the container, because its tag names the back-stack entry
        // and a null result would throw here.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        transaction.addToBackStack(current.getTag());
        transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 105: the home page adapters are refreshed first, then the returned extras may route
        // on to the cart or to one menu item.
        if (requestCode == 105) {
            try {
                // homePageFragment is null under the default home design; any exception from
                // notifying is printed and ignored so the routing below still runs.
                if (homePageFragment != null)
                    homePageFragment.notifyAdapters();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no result data nothing more is done.
            if (data != null) {
                boolean goToCart = data.getBooleanExtra("goToCart", false);

                if (goToCart) {
                    showCart();
                } else {
                    // goToCart takes priority; goToMenuItem is read only when it is false.
                    boolean goToMenuItem = data.getBooleanExtra("goToMenuItem", false);
                    if (goToMenuItem) {
                        // The extras are renamed for MenuItemFragment, e.g. menuCategoryId "c7"
                        // and menuItemId "i3" become menu_category_id "c7" and menu_item_id "i3".
                        Bundle bundle = new Bundle();
                        bundle.putString("menu_category_id", data.getStringExtra("menuCategoryId"));
                        bundle.putString("menu_item_id", data.getStringExtra("menuItemId"));
                        showMenuItem(bundle);
                    }
                }
            }

        } else if (requestCode == 1) {

            // Code 1: a back press with no address shown only clears the flag; otherwise the
            // address screen opens again with the arguments saved by the last showOrderType.
            if (backPressed && !addressShown) {
                backPressed = false;
            } else {
                showOrderType(savedBundle);
            }

        }
    }

    @Override
    public void onBackPressed() {
        OrderTypeFragment fragment = (OrderTypeFragment) getSupportFragmentManager().findFragmentByTag(OrderTypeFragment.class.getSimpleName());
        // On the forced address screen with no order store chosen, the press is swallowed so the
        // user cannot leave before picking a location.
        if (fragment != null && fragment.isVisible() && forceLocation && OrderCache.getInstance().getOrderStore() == null) {
            return;
        }
        backPressed = true;
        // Orders and favorites screens take precedence over the fragment stack; each flag is
        // cleared when used, so the jump happens once.
        if ((openOrders || openOrder) || (favoritesOpened && !openCartAfterFavorites)) {
            Intent intent;
            if (openOrders || openOrder) {
                intent = new Intent(this, OrdersActivity.class);
                // When both flags are set the later assignment wins and OrderActivity is opened.
                if (openOrder) intent = new Intent(this, OrderActivity.class);

                openOrder = false;
                openOrders = false;
            } else {
                intent = new Intent(this, FavoritesActivity.class);
                favoritesOpened = false;
            }
            // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());

            return;
        }
        // Cleared after the favorites check, so the cart opened from favorites only skips one jump
        // back.
        openCartAfterFavorites = false;

        // With no back-stack entries the launcher's home screen is started; this activity is not
        // finished.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            // Class names are recorded before and after the pop so the two can be compared;
            // requireNonNull throws if the container is empty.
            Fragment previousInstance = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);

            Objects.requireNonNull(previousInstance);
            String previousFragment = previousInstance.getClass().getSimpleName();

            getSupportFragmentManager().popBackStackImmediate();
            Fragment currentInstance = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            Objects.requireNonNull(currentInstance);
            String currentFragment = currentInstance.getClass().getSimpleName();

            // When the pop leaves a fragment of the same class on top, e.g. a MenuItemFragment
            // over a MenuItemFragment, the press is repeated until a different class shows or the
            // stack empties and the launcher opens.
            if (previousFragment.equals(currentFragment)) {
                onBackPressed();
                return;
            }

            try {
                // A popped cart drops its reference so showCart builds a fresh CartFragment next
                // time.
                if (previousFragment.equalsIgnoreCase(CartFragment.class.getSimpleName())) {
                    cartFragment = null;
                }
                previousFragment.equalsIgnoreCase(OrderTypeFragment.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Which screens get the drawer depends on the home design: with "default",
            // NewMenuFragment and NewMenuHomePageFragment both show the menu button and enable the
            // drawer; otherwise only NewMenuHomePageFragment does, and every other screen shows
            // the back button.
            if (OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("default")) {
                drawerLayout.setEnabled(currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()) || currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()));
                menu.setVisibility(currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()) || currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()) ? View.VISIBLE : View.GONE);

                back.setVisibility(currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()) || currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()) ? View.GONE : View.VISIBLE);
            } else {
                drawerLayout.setEnabled(currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()));
                menu.setVisibility(currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()) ? View.VISIBLE : View.GONE);

                back.setVisibility(currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName()) ? View.GONE : View.VISIBLE);
            }
            // Cart icon and cart button are restored for every screen first, so the badge refresh
            // can show the count; the branches below override this for the cart.
            cartIcon.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);
            scheduleIcon.setVisibility(View.GONE);
            refreshCartBadge();

            // Back onto the cart hides the cart icon and badge again and shows the schedule icon
            // when advance orders are allowed.
            if (currentFragment.equalsIgnoreCase(CartFragment.class.getSimpleName())) {
                cartIcon.setVisibility(View.GONE);
                cartQuantity.setVisibility(View.GONE);
                scheduleIcon.setVisibility(OrderCache.getInstance().getConcept().isAllowAdvanceOrder() ? View.VISIBLE : View.GONE);
                title.setText(OrderCache.getInstance().getTranslationOrDefault("bag", "BAG"));

                // Leaving the address screen onto the cart runs showCart again so the cart
                // refreshes its order type; backPressed stays true for the address gate.
                if (previousFragment.equalsIgnoreCase(OrderTypeFragment.class.getSimpleName())) {
                    backPressed = true;
                    showCart();
                }

            } else if (currentFragment.equalsIgnoreCase(MenuItemFragment.class.getSimpleName())) {
                title.setText(OrderCache.getInstance().getTranslation("customize_caps"));
            } else if (currentFragment.equalsIgnoreCase(OrderTypeFragment.class.getSimpleName())) {
                title.setText(OrderCache.getInstance().getTranslation("address_caps"));
            } else if (currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName())) {
                title.setText(OrderCache.getInstance().getTranslationOrDefault("menu", "MENU"));

                // Returning to a menu resets the cart icon and reloads the menu so changes made on
                // deeper screens show up.
                if (menuFragment != null) {
                    resetCartIcon();
                    menuFragment.presenter.reloadMenu();
                }
            } else if (currentFragment.equalsIgnoreCase(NewMenuHomePageFragment.class.getSimpleName())) {
                title.setText(OrderCache.getInstance().getTranslationOrDefault("home_caps", "HOME"));

                if (homePageFragment != null) {
                    resetCartIcon();
                    homePageFragment.presenter.reloadMenu();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new OrderStatusPresenter(this);
        presenter.start();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("home")) {
                bundle.getBoolean("home");
            }
            if (bundle.containsKey("settings")) {
                bundle.getBoolean("settings");
            }
            if (bundle.containsKey("payment")) {
                bundle.getBoolean("payment");
            }
            // forceLocation is set before openOrderType because showOrderType reads it to hide the
            // back button while no order store exists.
            if (bundle.getBoolean("forceLocation", false)) {
                Bundle locationArgs = new Bundle();
                locationArgs.putBoolean("home", false);
                locationArgs.putBoolean("menu", true);
                locationArgs.putBoolean("cart", false);
                locationArgs.putBoolean("payment", false);
                forceLocation = true;
                openOrderType(locationArgs);
            }
        }

        // A notification flag opens OrderActivity straight away, passing on the order id from the
        // "orderIdFromNotif" extra.
        if (getIntent().getBooleanExtra("orderIdFromNotifYeah", false)) {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("order", getIntent().getStringExtra("orderIdFromNotif"));
            startActivity(intent);
            overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
        }
        elvetroLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        // A elvetro order continues to the elvetro screen only for an OK result
                        // from a signed-in customer. Any other result resets the order type to
                        // NONE.
                        if (((androidx.activity.result.ActivityResult) result).getResultCode() == Activity.RESULT_OK && CustomerStore.instance.hasCustomer()) {
                            MainActivity mainActivity = MainActivity.this;
                            Intent intent = new Intent(mainActivity, ElvetroActivity.class);
                            mainActivity.menuLauncher.launch(intent, null);
                        } else {
                            OrderCache.getInstance().setOrderType(OrderType.NONE);
                        }
                    }
                });
        // The callback ignores the result code, so any return from ElvetroActivity leads to the
        // address screen.
        menuLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        pendingMenuRedirect = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("home", false);
                        bundle.putBoolean("menu", true);
                        bundle.putBoolean("cart", false);
                        bundle.putBoolean("payment", false);
                        openOrderType(bundle);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        activeInstance = this;
        dismissDialogs();
        refreshCartBadge();

        // An expired cart wins: the flag is cleared in preferences first so the dialog appears
        // once, and the presenter refresh and extras navigation are skipped for this resume.
        if (OrderCache.getInstance().preferences.getBoolean("CartExpired", false)) {
            SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
            editor.putBoolean("CartExpired", false);
            editor.apply();

            showSessionExpiredDialog();
        } else {
            // Paired with presenter.unsubscribe in onPause.
            presenter.refreshBadge();
            presenter.loadCurrentOrder();

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("sign_in")) {
                    bundle.getBoolean("sign_in");
                }
                if (bundle.containsKey("order_type")) {
                    bundle.getBoolean("order_type");
                }
                if (bundle.containsKey("orders")) {
                    openOrders = bundle.getBoolean("orders");
                }
                if (bundle.containsKey("order")) {
                    openOrder = bundle.getBoolean("order");
                }
                // A just-granted permission or a pending menu redirect suppresses the menu and
                // cart navigation for this resume.
                if (!permissionGranted && !pendingMenuRedirect) {
                    if (bundle.containsKey("menu")) {
                        boolean menuShow = bundle.getBoolean("menu");
                        if (menuShow)
                            showHomeScreen();
                    }
                    if (bundle.containsKey("cart")) {
                        boolean cartShow = bundle.getBoolean("cart");
                        if (cartShow) {

                            // Only the presence of "fromReOrder" is checked; its value is ignored.
                            if (bundle.containsKey("fromReOrder")) {
                                reorderCart = true;
                            } else {
                                reorderCart = false;
                            }

                            showCart();
                        }
                    }
                }
            }
        }
        // Reset after the extras check so the suppression lasts one resume.
        permissionGranted = false;

        updateProfileViews();

        // A non-empty selectedCardType is matched by substring in order: "promos" first, then
        // "cart", then "order"; e.g. "promos_cart" counts as promos and does not open the cart.
        // Any other value is left in place for a later resume.
        if (!CardTypes.selectedCardType.isEmpty()) {
            boolean clearCard = true;
            if (CardTypes.selectedCardType.contains("promos")) {
                // consumed without opening a screen
            } else if (CardTypes.selectedCardType.contains("cart")) {
                showCart();
            } else if (CardTypes.selectedCardType.contains("order")) {
                // consumed without opening a screen
            } else {
                clearCard = false;
            }

            if (clearCard) {
                CardTypes.selectedCardType = "";
                CardTypes.selectedCardName = "";
            }
        }

        // Cleared only after the extras check above has seen it.
        if (pendingMenuRedirect) {
            pendingMenuRedirect = false;
        }
    }

    /**
     * Sets drawer header and entry visibility from the stored customer and mode. Example: a full
     * account in mode 1 shows the welcome text, name, account, history and favorites and hides
     * guest, sign-in and register; a guest customer sees the guest text, no name, and register
     * still visible.
     */
    public final void updateProfileViews() {
        Customer customer = CustomerStore.instance.getCustomer();

        // Mode defaults to 1 when nothing is stored.
        int mode = OrderCache.getInstance().preferences.getInt("MODE_KEY", 1);

        // mode 2 is the subscriptions mode
        boolean isSubscriptionMode = mode == 2;
        boolean showCustomerInfo = CustomerStore.instance.hasCustomer();
        // The account type is read only when a customer exists, so a missing customer is never
        // dereferenced; any type other than "full" counts as guest.
        boolean isGuestCustomer = showCustomerInfo && !customer.getAttributes().getAccountType().equalsIgnoreCase("full");

        String defaultWelcomeBackText = OrderCache.getInstance().getTranslationOrDefault("you_are_currently_not_signed_in", "You are currently not signed in");
        String welcomeText = OrderCache.getInstance().getTranslationOrDefault("welcome_back", "Welcome back,");
        String guestWelcomeText = OrderCache.getInstance().getTranslationOrDefault("you_are_currently_signed_in_as_a_guest", "You are currently signed in as a guest");

        welcome.setText(showCustomerInfo ? (isGuestCustomer ? guestWelcomeText : welcomeText) : defaultWelcomeBackText);
        customerName.setVisibility(showCustomerInfo && !isGuestCustomer ? View.VISIBLE : View.GONE);
        // The name is built only for a stored customer; otherwise the text is emptied.
        customerName.setText(showCustomerInfo ? (customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName()) : "");

        account.setVisibility(showCustomerInfo ? View.VISIBLE : View.GONE);
        // Active subscription shows only for a signed-in customer in subscriptions mode, while
        // history and favorites show only outside that mode.
        activeSubscription.setVisibility(isSubscriptionMode && showCustomerInfo ? View.VISIBLE : View.GONE);
        guest.setVisibility(showCustomerInfo ? View.GONE : View.VISIBLE);
        signin.setVisibility(showCustomerInfo ? View.GONE : View.VISIBLE);
        register.setVisibility((showCustomerInfo && !isGuestCustomer) ? View.GONE : View.VISIBLE);
        history.setVisibility((showCustomerInfo && !isSubscriptionMode) ? View.VISIBLE : View.GONE);
        loyalty.setVisibility(View.GONE);
        favorites.setVisibility(showCustomerInfo && !isSubscriptionMode ? View.VISIBLE : View.GONE);
        selectionLayout.setVisibility(View.GONE);

        imageSolo.setImageResource(R.drawable.solo);
        imageSolo.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes a NewMenuFragment opened at the given position onto the back stack; unlike
     * showHomeScreen it does not store the fragment in menuFragment.
     */
    public void openMenu(int position) {
        title.setText(OrderCache.getInstance().getTranslation("menu"));
        menu.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.VISIBLE);
        refreshCartBadge();

        NewMenuFragment fragment = new NewMenuFragment(position, this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container_view, fragment, NewMenuFragment.class.getSimpleName());
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        transaction.addToBackStack(current.getTag());

        transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.commit();
    }

    /**
     * Shows the address screen: flags reset, arguments saved for result code 1, keyboard hidden,
     * drawer and cart controls hidden, and the fragment pushed onto the back stack.
     */
    public void showOrderType(Bundle args) {
        backPressed = false;
        addressShown = false;
        savedBundle = args;
        hideKeyboard(this);
        drawerLayout.setEnabled(false);
        refreshCartBadge();
        cartIcon.setVisibility(View.GONE);
        cart.setVisibility(View.GONE);
        scheduleIcon.setVisibility(View.GONE);
        title.setText(OrderCache.getInstance().getTranslation("address_caps"));

        menu.setVisibility(View.GONE);

        // The back button is hidden only while a location is forced and no order store has been
        // chosen, matching the guard in onBackPressed.
        if (forceLocation && OrderCache.getInstance().getOrderStore() == null) {
            back.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.VISIBLE);
        }
        // A reused fragment has its loading state, empty-address hint and order type selection
        // refreshed; any exception there is printed and the transaction still runs.
        if (orderTypeFragment == null) {
            orderTypeFragment = new OrderTypeFragment();
        } else {
            try {
                orderTypeFragment.presenter.setLoading(false);
                if (CustomerStore.instance.hasCustomer()) {
                    // Signed-in customers see the empty hint when the presenter reports zero
                    // stores; for others it is hidden only when a delivery address exists, and
                    // otherwise left as it was.
                    orderTypeFragment.emptyAddresses.setVisibility(orderTypeFragment.presenter.getStoreCount() > 0 ? View.GONE : View.VISIBLE);
                } else {

                    if (OrderCache.getInstance().getOrderDeliveryAddress() != null)
                        orderTypeFragment.emptyAddresses.setVisibility(View.GONE);
                }
                orderTypeFragment.selectOrderType(OrderCache.getInstance().getOrderType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        orderTypeFragment.setArguments(savedBundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container_view, orderTypeFragment, OrderTypeFragment.class.getSimpleName());
        // The entry is named by the fragment's own tag, which the fragment manager leaves null
        // until the fragment has been added once.
        transaction.addToBackStack(orderTypeFragment.getTag());

        transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.commit();
    }

    /**
     * Saves the arguments, then either consumes one pending back press or shows the address
     * screen. Example: backPressed true and addressShown false only clears backPressed; the next
     * call shows the screen.
     */
    public void openOrderType(Bundle args) {
        savedBundle = args;
        if (backPressed && !addressShown) {
            backPressed = false;
        } else {
            showOrderType(savedBundle);
        }
    }

    @Override
    public void setupViews() {
        concept.setImageResource(R.drawable.solo_logo_full_no_padding);

        // A transparent scrim leaves the content unshaded while it slides beside the drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                R.string.app_name,
                R.string.app_name) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                float moveFactor = (drawerView.getWidth() * slideOffset);
                if (LanguageManager.getInstance().isEnglish()) {
                    drawerMain.setTranslationX(moveFactor);
                } else {
                    drawerMain.setTranslationX(-moveFactor);
                }
            }

            /** Opens the screen chosen from the drawer, if any. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // The chosen screen replaces the container without a back-stack entry; both flags
                // are cleared afterwards so each choice is used once.
                if (showSubscriptions) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_container_view, new SubscriptionHomeFragment(), SubscriptionHomeFragment.class.getSimpleName());
                    transaction.commit();
                } else if (showMenu) {
                    cart.setVisibility(View.VISIBLE);
                    refreshCartBadge();

                    // The "default" home design opens the menu list at position 0; any other
                    // design opens the home page.
                    if (OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("default")) {
                        title.setText(OrderCache.getInstance().getTranslationOrDefault("menu", "MENU"));
                        menuFragment = new NewMenuFragment(0, MainActivity.this);
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container_view, menuFragment, NewMenuFragment.class.getSimpleName());
                        transaction.commit();
                    } else {
                        title.setText(OrderCache.getInstance().getTranslationOrDefault("home_caps", "HOME"));
                        homePageFragment = new NewMenuHomePageFragment(MainActivity.this);
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container_view, homePageFragment, NewMenuHomePageFragment.class.getSimpleName());
                        transaction.commit();
                    }
                }
                showSubscriptions = false;
                showMenu = false;
            }
        };

        // registers the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);

        // Sign-in and register both open AuthActivity and differ only in the "sign_in" extra.
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);

                Intent intent = new Intent(MainActivity.this, AuthActivity.class);
                intent.putExtra("sign_in", true);
                intent.putExtra("settings", true);
                intent.putExtra("fromNormal", true);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, AuthActivity.class);
                intent.putExtra("sign_in", false);
                intent.putExtra("settings", true);
                intent.putExtra("fromNormal", true);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);

                Intent intent = new Intent(MainActivity.this, GuestActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrdersScreen();
            }
        });
        loyalty.setVisibility(View.GONE);
        loyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);

                Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);

                Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        // favoritesOpened is set before starting FavoritesActivity so the next back press here
        // returns to it.
        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                favoritesOpened = true;
                Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
        quickOrder.setOnClickListener(new DrawerItemListener(MainActivity.this));
        subscriptions.setOnClickListener(new HomeDrawerListener(MainActivity.this));
        activeSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        languageContainer.setVisibility(View.VISIBLE);
        // Position 1 stands for English and 0 for Arabic.
        languageSegmented.setPosition(LanguageManager.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                String lang = "";
                // A language is chosen only when the tapped position differs from the current one,
                // e.g. tapping 0 while English is active gives "ar"; tapping the current language
                // leaves lang empty.
                switch (position) {
                    case 0:
                        if (LanguageManager.getInstance().isEnglish()) {
                            lang = "ar";
                        }
                        break;
                    case 1:
                        if (!LanguageManager.getInstance().isEnglish()) {
                            lang = "en";
                        }
                }

                // An empty lang means no change, so nothing is saved and the activity is not
                // restarted.
                if (!lang.isEmpty()) {
                    drawerLayout.closeDrawer(Gravity.START);
                    HashMap<String, String> eventValues = new HashMap<>();
                    SharedPreferences.Editor editor = LanguageManager.getInstance().prefs.edit();
                    editor.putString("languageSetting", lang);
                    editor.apply();
                    eventValues.put("ChangeLanguage", lang.toUpperCase());
                    recordAnalyticsEvent("ChangeLanguage", eventValues, null, 0d);

                    // The setting is saved before applyLanguage, then the resources configuration
                    // is switched to the new locale.
                    LanguageManager.getInstance().applyLanguage(MainActivity.this);

                    Configuration configuration = new Configuration();
                    configuration.locale = new Locale(lang);
                    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

                    // The API language is read from the language manager after applying, so it
                    // matches the new setting: "en-us" for English, "ar-sa" otherwise.
                    PreferencesStore.instance.saveLanguage(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");
                    presenter.submitOrder();

                    // The activity restarts itself so every label is built again in the new
                    // language.
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The version name fills the "(x)" placeholder of the translated label after conversion by
        // toArabicDigits; the lookup of this app's own package info is in a try because
        // getPackageInfo declares NameNotFoundException.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            String.valueOf(pInfo.versionCode);

            versionBuild.setText(OrderCache.getInstance().getTranslationOrDefault("version", "Version (x)")
                    .replace("(x)", AppUtilsKt.toArabicDigits(versionName)));
            versionBuild.setVisibility(View.VISIBLE);
            versionBuild.setOnTouchListener(new EnvSwitchTouchListener(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the schedule icon shows, which happens on the cart screen, the cart button
                // opens the cart's date picker panel instead of reopening the cart.
                if (scheduleIcon.getVisibility() == View.VISIBLE) {
                    if (cartFragment != null) {
                        cartFragment.setupDatePicker();
                        cartFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                } else {
                    // Tapping the cart from the favorites flow marks that the next back press
                    // should pop the cart rather than jump to favorites.
                    if (favoritesOpened) {
                        openCartAfterFavorites = true;
                    }
                    showCart();
                }
            }
        });

        showHomeScreen();
    }

    /**
     * Shows the base screen for the current mode, replacing the container without a back-stack
     * entry: mode 1 gets the menu or home page by design, any other mode the subscription home.
     */
    public void showHomeScreen() {
        drawerLayout.setEnabled(false);

        if (OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("default")) {
            title.setText(OrderCache.getInstance().getTranslationOrDefault("menu", "MENU"));
        } else {
            title.setText(OrderCache.getInstance().getTranslationOrDefault("home_caps", "HOME"));
        }

        menu.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);

        int mode = OrderCache.getInstance().preferences.getInt("MODE_KEY", 1);

        if (mode == 1) {
            styleMenuTabs();
            cart.setVisibility(View.VISIBLE);
            refreshCartBadge();
            // styleMenuTabs sets showMenu to true; clearing it here keeps a later drawer close
            // from replacing the fragment a second time.
            showMenu = false;
            showSubscriptions = false;

            if (OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("default")) {
                title.setText(OrderCache.getInstance().getTranslationOrDefault("menu", "MENU"));
                menuFragment = new NewMenuFragment(0, this);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container_view, menuFragment, NewMenuFragment.class.getSimpleName());
                transaction.commit();
            } else {
                title.setText(OrderCache.getInstance().getTranslationOrDefault("home_caps", "HOME"));
                homePageFragment = new NewMenuHomePageFragment(MainActivity.this);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container_view, homePageFragment, NewMenuHomePageFragment.class.getSimpleName());
                transaction.commit();
            }

        } else {
            styleSubscriptionTabs();
            // styleSubscriptionTabs sets showSubscriptions to true; it is cleared for the same
            // reason.
            showMenu = false;
            showSubscriptions = false;

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container_view, new SubscriptionHomeFragment(), SubscriptionHomeFragment.class.getSimpleName());
            transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.commit();


        }
    }

    /**
     * Pushes a MenuItemFragment with the given arguments, e.g. menu_category_id and menu_item_id,
     * onto the back stack with the cart icon shown.
     */
    public void showMenuItem(Bundle args) {
        drawerLayout.setEnabled(false);

        refreshCartBadge();
        cartIcon.setVisibility(View.VISIBLE);
        scheduleIcon.setVisibility(View.GONE);
        title.setText(OrderCache.getInstance().getTranslation("customize_caps"));

        menu.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);

        MenuItemFragment fragment = new MenuItemFragment(this);
        fragment.setArguments(args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container_view, fragment, MenuItemFragment.class.getSimpleName());
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        transaction.addToBackStack(current.getTag());
        transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.commit();
    }

    /**
     * Highlights the subscriptions tab with the main color and greys the quick-order tab;
     * Color.parseColor throws IllegalArgumentException when the main color is not a parseable
     * color string.
     */
    public final void styleSubscriptionTabs() {
        subscriptionMode = true;
        quickOrderContainer.setStrokeColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
        quickOrderLabel.setTextColor(Color.parseColor("#1E1E1E"));
        subscriptionsContainer.setStrokeColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        subscritionsLabel.setTextColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        showSubscriptions = true;
        showMenu = false;

        cartIcon.setVisibility(View.GONE);
        cartQuantity.setVisibility(View.GONE);
        scheduleIcon.setVisibility(OrderCache.getInstance().getConcept().isAllowAdvanceOrder() ? View.VISIBLE : View.GONE);

        title.setText(OrderCache.getInstance().getTranslationOrDefault("subscription_menu", "SUBSCRIPTION MENU"));
    }

    /**
     * Passes the event unchanged to recordAnalyticsEvent.
     */
    @Override
    public void trackEvent(String n, HashMap<String, String> value, String destinaton, double lpValue) {
        recordAnalyticsEvent(n, value, destinaton, lpValue);
    }

    @Override
    public void registerListeners() {
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        signin.setText(OrderCache.getInstance().getTranslation("sign_in"));
        register.setText(OrderCache.getInstance().getTranslationOrDefault("register", "Register"));
        scheduleOrderLabel.setText(OrderCache.getInstance().getTranslationOrDefault("tap_here_to_schedule_your_order", "Tap here to schedule your order"));
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("sign_in_as_guest", "Sign in as guest"));
        history.setText(OrderCache.getInstance().getTranslation("order_history"));
        loyalty.setText(OrderCache.getInstance().getTranslationOrDefault("loyalty", "Loyalty"));
        feedback.setText(OrderCache.getInstance().getTranslationOrDefault("feedback", "Feedback"));
        account.setText(OrderCache.getInstance().getTranslation("account"));
        favorites.setText(OrderCache.getInstance().getTranslation("favorites"));
        activeSubscription.setText(OrderCache.getInstance().getTranslationOrDefault("active_subscription", "Active Subscription"));
        quickOrderLabel.setText(OrderCache.getInstance().getTranslationOrDefault("quick_order", "Quick Order"));
        subscritionsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("subscriptions", "Subscriptions"));
    }

    @Override
    public void loadData() {

    }

    public void showToast(String message) {
        // Open dialogs are dismissed before the short toast is shown.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1: {
                    permissionGranted = true;
                    if (cartFragment != null)
                        cartFragment.clearCoupon();
                    break;
                }
            }
        }
    }

    /**
     * Told the image of the item just added to the cart by a menu screen; the badge itself is
     * refreshed through updateCartQuantity, so nothing more is shown here.
     */
    @Override
    public void setMarker(String image) {
    }

    /**
     * Zero hides the badge; any other count shows it only while the cart icon is visible, e.g. 3
     * becomes the digits from toArabicDigits("3"). Exceptions are printed and ignored.
     */
    public void updateCartQuantity(int quantity) {

        try {
            if (quantity == 0) {
                cartQuantity.setVisibility(View.GONE);
            } else {
                if (cartIcon.getVisibility() == View.VISIBLE) {
                    cartQuantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(quantity)));
                    cartQuantity.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the quick-order tab and shows the cart icon; showMenu is set so a drawer close
     * opens the menu.
     */
    public final void styleMenuTabs() {
        subscriptionMode = false;
        quickOrderContainer.setStrokeColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        quickOrderLabel.setTextColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        subscriptionsContainer.setStrokeColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
        subscritionsLabel.setTextColor(Color.parseColor("#1E1E1E"));
        showSubscriptions = false;
        showMenu = true;
        refreshCartBadge();

        cartIcon.setVisibility(View.VISIBLE);
        scheduleIcon.setVisibility(View.GONE);

        title.setText(OrderCache.getInstance().getTranslation("menu"));
    }

    /**
     * Same rule as updateCartQuantity with the count read from OrderCache, so callers must set the
     * cart icon visible first for the badge to appear.
     */
    public void refreshCartBadge() {
        try {
            if (OrderCache.getInstance().getCartQuantity() == 0) {
                cartQuantity.setVisibility(View.GONE);
            } else {
                if (cartIcon.getVisibility() == View.VISIBLE) {
                    cartQuantity.setVisibility(View.VISIBLE);
                    cartQuantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(OrderCache.getInstance().getCartQuantity())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bubble for 3000 ms, only when advance orders are allowed and the container holds a
     * fragment whose simple class name equals "cartfragment" ignoring case; an empty container
     * throws before the check.
     */
    public void showBubbleOrder() {
        OrderCache.getInstance().getConceptKey();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        String fragmentClass = fragment.getClass().getSimpleName();
        if (OrderCache.getInstance().getConcept().isAllowAdvanceOrder() && fragmentClass.equalsIgnoreCase("cartfragment")) {
            try {
                bubbleOrderLayout.setVisibility(View.VISIBLE);
                bubbleOrderLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bubbleOrderLayout.setVisibility(View.GONE);
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The icon is made visible before the refresh because refreshCartBadge shows the count only
     * next to a visible icon.
     */
    public void resetCartIcon() {
        cartIcon.setVisibility(View.VISIBLE);
        scheduleIcon.setVisibility(View.GONE);
        refreshCartBadge();
    }

    /**
     * A fragment hands the screen back to the activity: the home screen of the current mode is
     * shown again.
     */
    public void handleFragmentRequest() {
        showHomeScreen();
    }

    /**
     * Opens OrdersActivity from the drawer without setting openOrders, so back presses here are
     * not redirected to it.
     */
    public void openOrdersScreen() {
        drawerLayout.closeDrawer(Gravity.START);

        Intent intent = new Intent(this, OrdersActivity.class);
        startActivity(intent);
        overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }
}
