package com.ixravel.digitalcoupons.views;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.base.BaseActivity;

import com.tan.android.R;

/**
 * The coupons screen: a navigation host whose graph starts at the coupon list
 * (DigitalCouponsFragment), with the coupon detail (DigitalCouponFragment) under
 * R.id.navigation_digital_coupon. The graph is built here in code.
 */
public class DigitalCouponsActivity extends BaseActivity {

    public static final String NAV_HOST_TAG = "digital_coupons_nav_host";

    public NavHostFragment navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_coupons);

        // After recreation the fragment manager restores the host under this tag. Adding a new one
        // anyway would stack a second host in the container.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentByTag(NAV_HOST_TAG);
        if (navHostFragment == null) {
            navHostFragment = new NavHostFragment();
            // commitNow, not commit, so the host has been created and getNavController below does
            // not throw IllegalStateException.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.digital_coupons_container, navHostFragment, NAV_HOST_TAG)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commitNow();
        }

        // Both destinations are made by the FragmentNavigator, which instantiates them from their
        // class names.
        NavController navController = navHostFragment.getNavController();
        FragmentNavigator fragmentNavigator = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class);

        FragmentNavigator.Destination list = fragmentNavigator.createDestination();
        list.setId(R.id.navigation_digital_coupons);
        list.setClassName(DigitalCouponsFragment.class.getName());

        FragmentNavigator.Destination detail = fragmentNavigator.createDestination();
        detail.setId(R.id.navigation_digital_coupon);
        detail.setClassName(DigitalCouponFragment.class.getName());

        // The graph exists only in this code, so it is built and set on every onCreate, including
        // when the host was restored by tag.
        NavGraph graph = new NavGraph(navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        graph.addDestination(list);
        graph.addDestination(detail);
        // The list is where the screen opens. The detail is reached only by navigating to
        // R.id.navigation_digital_coupon.
        graph.setStartDestination(list.getId());
        navController.setGraph(graph);
    }

    /**
     * Shows a message from the coupons screens in place of the loading dialog.
     */
    public void showMessage(String message, boolean colorAccent) {
        dismissDialogs();
        showErrorDialog("", message);
    }

    /**
     * Called once a campaign is applied to the cart: the screen closes and the cart carries the
     * campaign from here on.
     */
    public void refresh() {
        // Dialogs are dismissed before finish so none stays attached to the closing activity.
        dismissDialogs();
        finish();
    }
}
