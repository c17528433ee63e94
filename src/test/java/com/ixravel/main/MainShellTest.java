/*
 * Tests MainActivity's drawer, language switch, hidden environment switch and cart badge. Every
 * test except the cart-badge one opens the home screen through home(), which starts the Run
 * harness, opens MainActivity with the "home" extra and drains queued work. Drawer entries are
 * checked by the class of the activity each one starts, and the two auth entries also by their
 * sign_in flag. The language and environment tests check both the local settings and what reaches
 * the server or ApiClient.
 */
package com.ixravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import java.util.LinkedList;
import app.api.ApiClient;
import app.api.PreferencesStore;
import app.session.ApiConfig;
import app.session.LanguageManager;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.Run;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.splash.SplashActivity;
import com.tan.android.R;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main shell: the drawer's screens, its language switch and the hidden environment switch. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private MainActivity home() throws Exception {
        Run.start();
        MainActivity main = Run.open(MainActivity.class, new Intent().putExtra("home", true));
        Run.idle();
        return main;
    }

    /**
     * Taps a view and describes the activity it started: the class name, followed by ":" and the
     * sign_in value when that extra is present. For example, the signin entry gives the
     * AuthActivity name plus ":true". getNextStartedActivity consumes the Intent, so each call
     * sees only its own tap. A tap that starts nothing gives a null Intent, which throws.
     */
    private static String opened(MainActivity main, int id) {
        Run.tap(main, id);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("sign_in") ? ":" + next.getBooleanExtra("sign_in", true) : "");
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        MainActivity main = home();
        // Opens the drawer once; it stays open for all the opened calls that follow.
        Run.tap(main, R.id.menu);
        assertEquals(AuthActivity.class.getName() + ":true", opened(main, R.id.signin));
        assertEquals(AuthActivity.class.getName() + ":false", opened(main, R.id.register));
        assertEquals(GuestActivity.class.getName(), opened(main, R.id.guest));
        assertEquals(AccountActivity.class.getName(), opened(main, R.id.account));
        assertEquals(FeedbackActivity.class.getName(), opened(main, R.id.feedback));
        assertEquals(FavoritesActivity.class.getName(), opened(main, R.id.favorites));
        assertEquals(OrdersActivity.class.getName(), opened(main, R.id.history));
    }

    @Test
    public void menuButtonOpensTheDrawerAndTheScreenSlidesAside() throws Exception {
        MainActivity main = home();
        Run.tap(main, R.id.menu);
        // the drawer slides in frame by frame as the screen is drawn
        Canvas frame = new Canvas();
        // Drawing the decor view each time moves the drawer's slide forward, and polling stops
        // once it reports open.
        assertTrue(Run.until(() -> {
            main.getWindow().getDecorView().draw(frame);
            return main.drawerLayout.isDrawerOpen(Gravity.START);
        }));
        int[] item = new int[2];
        int[] toolbar = new int[2];
        main.findViewById(R.id.signin).getLocationOnScreen(item);
        main.findViewById(R.id.toolbar).getLocationOnScreen(toolbar);
        // The sign-in entry lies left of the drawer's right edge, and the toolbar starts exactly
        // at that edge. This shows the content has moved aside by the drawer's width.
        assertTrue(item[0] < main.navigationLayout.getRight());
        assertEquals(main.navigationLayout.getRight(), toolbar[0]);
    }

    @Test
    public void languageSwitchRestartsInArabicAndTellsTheBackend() throws Exception {
        MainActivity main = home();
        // Registers a device first, so the language change has a server record to update.
        new com.ixravel.firebase.FirebaseService().onNewToken("token-2");
        assertTrue(Run.until(() -> !app.session.CustomerStore.instance.getDeviceId().isEmpty()));
        String device = app.session.CustomerStore.instance.getDeviceId();
        // the switch offers each language by its own name
        assertEquals("العربية", ((TextView) main.findViewById(R.id.arabic)).getText().toString());
        assertEquals("English", ((TextView) main.findViewById(R.id.english)).getText().toString());
        // The switch stores "ar-sa", finishes MainActivity and starts it again. The server copy is
        // updated asynchronously, so it is polled.
        Run.tap(main, R.id.arabic);
        assertFalse(LanguageManager.getInstance().isEnglish());
        assertEquals("ar-sa", PreferencesStore.instance.getLanguage());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Run.until(() -> "ar-sa".equals(TestApp.server.device(device).get("current-language").getAsString())));
    }

    @Test
    public void heldSecondFingerOnTheVersionOpensThePasswordedEnvironmentSwitch() throws Exception {
        MainActivity main = home();
        View version = main.findViewById(R.id.versionBuild);
        long t = SystemClock.uptimeMillis();
        // The second finger going down records pointerDownTime.
        version.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0));
        // the second finger went down four seconds ago (the listener reads the wall clock)
        main.pointerDownTime -= 4000L;
        // On pointer up, the listener compares the current time with pointerDownTime. A
        // four-second gap opens the password dialog.
        version.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_UP, 0, 0, 0));
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.edit_password)).setText("guess");
        password.findViewById(R.id.btn_continue).performClick();
        // A wrong password shows this toast and leaves the dialog open.
        assertEquals("Wrong password, could not continue.", ShadowToast.getTextOfLatestToast());

        ((EditText) password.findViewById(R.id.edit_password)).setText("<env-switch-password>");
        // The accepted password closes the dialog and opens the environment chooser.
        password.findViewById(R.id.btn_continue).performClick();
        assertFalse(password.isShowing());
        Dialog environments = ShadowDialog.getLatestDialog();
        environments.findViewById(R.id.btn_staging).performClick();
        // Choosing staging changes ApiConfig's base URL and ApiClient's Retrofit base URL, and
        // restarts the app from SplashActivity.
        assertTrue(ApiConfig.getBaseUrl().contains("staging"));
        assertTrue(ApiClient.instance.retrofit.baseUrl().host().contains("staging"));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void cartBadgeCountsTheCartAndHidesWhenItIsEmpty() throws Exception {
        Run.start();
        LinkedList<MenuItem> cart = new LinkedList<>();
        // The cart has one item with quantity 2, and the badge shows "2". So the badge sums
        // quantities rather than counting items.
        cart.add(new Gson().fromJson("{\"id\":\"101\",\"type\":\"items\",\"attributes\":{\"quantity\":2}}", MenuItem.class));
        OrderCache.getInstance().setCartMenuItems(cart);
        MainActivity main = Run.open(MainActivity.class, new Intent().putExtra("home", true));
        Run.idle();
        TextView badge = main.findViewById(R.id.cartQuantity);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        OrderCache.getInstance().setCartMenuItems(new LinkedList<>());
        // After the cart is emptied and refreshCartBadge is called, the badge is hidden (GONE)
        // instead of showing "0".
        main.refreshCartBadge();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
