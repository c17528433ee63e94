/*
 * Checks the favorite heart on a menu row for both kinds of user. For a signed-in customer each
 * tap toggles the row's item id in the order cache's favorites, and every tap is awaited until the
 * cache shows it. For a guest the heart is invisible, and a tap starts the sign-in screen with a
 * "favorite_home" flag and keeps the tapped item in the cache as the pending favorite.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.session.OrderCache;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.auth.views.SignInActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heart on a menu row: a customer's favorite is kept by the backend; a guest signs in first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoriteToggleTest {

    @Test
    public void customerHeartAddsTheItemToFavoritesAndASecondTapRemovesIt() throws Exception {
        // Sign-in runs before the main screen is built, so the rows are drawn with a customer
        // already present, which is what the visible heart checked below depends on.
        MenuRun.signIn();
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Chicken Burger") != null);
        // The heart is looked up under the parent of the name's text view, so it is the heart of
        // that row and not of the first card in the list.
        View heart = ((View) MenuRun.text(main, "Chicken Burger").getParent()).findViewById(R.id.card_fav);
        assertEquals(View.VISIBLE, heart.getVisibility());

        heart.performClick();
        // "102" is the id of Chicken Burger in this menu data, the same id the guest test finds as
        // the pending item.
        MenuRun.await(() -> OrderCache.getInstance().getFavorites().contains("102"));
        assertTrue(OrderCache.getInstance().getFavorites().contains("102"));

        // The same view is tapped again. The await stops quietly after its rounds run out, so the
        // assertion below is what reports a removal that never arrived.
        heart.performClick();
        MenuRun.await(() -> !OrderCache.getInstance().getFavorites().contains("102"));
        assertFalse(OrderCache.getInstance().getFavorites().contains("102"));
    }

    @Test
    public void guestHeartKeepsTheItemAndAsksForSignInFirst() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Chicken Burger") != null);
        View heart = ((View) MenuRun.text(main, "Chicken Burger").getParent()).findViewById(R.id.card_fav);
        // Even though the heart is invisible, the click below still reaches it, because
        // performClick runs the listener without checking visibility.
        assertEquals(View.INVISIBLE, heart.getVisibility());

        heart.performClick();
        // The next started activity is read at once, without any waiting, so the start must happen
        // within the click itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("favorite_home", false));
        // The tapped item is kept in the cache as the pending favorite instead of being added to
        // favorites.
        assertEquals("102", OrderCache.getInstance().getFavoriteMenuItem().getId());
    }
}
