/*
 * Drives ConceptsActivity's concept list, with MenuRun idling or awaiting the looper after each
 * step. In the first test, tapping the only listed concept leaves save disabled. In the second, a
 * different concept key is stored first, so the same tap enables save. Saving then restarts at
 * SplashActivity with the "concepts" extra, stores the listed concept's key and concept, and
 * replaces ApiClient.instance.
 */
package com.ixravel.concepts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.api.ApiClient;
import app.session.OrderCache;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.splash.SplashActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The concept (brand) list of the app's assets and the switch to another one. */
@RunWith(RobolectricTestRunner.class)
public class ConceptsTest {

    @Test
    public void currentConceptCannotBeSavedAgain() throws Exception {
        ConceptsActivity concepts = Robolectric.buildActivity(ConceptsActivity.class).setup().get();
        MenuRun.idle();
        // The adapter holds exactly one concept, the row both tests tap with getChildAt(0).
        assertEquals(1, concepts.stores.getAdapter().getItemCount());
        concepts.stores.getChildAt(0).findViewById(R.id.container).performClick();
        assertFalse(concepts.save.isEnabled());
    }

    @Test
    public void choosingAnotherConceptLoadsItAndRestartsTheApp() throws Exception {
        // Storing a different key first makes the listed concept differ from the saved one, which
        // is what enables save after the tap.
        OrderCache.getInstance().preferences.edit().putString("Concept_Key", "OLD_CONCEPT").apply();
        ApiClient before = ApiClient.instance;
        ConceptsActivity concepts = Robolectric.buildActivity(ConceptsActivity.class).setup().get();
        MenuRun.idle();
        concepts.stores.getChildAt(0).findViewById(R.id.container).performClick();
        assertTrue(concepts.save.isEnabled());

        concepts.save.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent as soon as one is started; await polls
        // because saving loads the concept before the restart.
        MenuRun.await(() -> (next[0] = shadowOf(concepts).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("concepts", false));
        assertEquals("CONCEPT_KEY_PLACEHOLDER", OrderCache.getInstance().getConceptKey());
        assertEquals("1", OrderCache.getInstance().getConcept().getId());
        // Compared by reference: after saving, ApiClient.instance must be a different object from
        // the one before.
        assertTrue(ApiClient.instance != before);
    }
}
