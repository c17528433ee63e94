/*
 * Builds SplashActivity against the test server behind TestApp and ApiClient. The first test edits
 * the server's force-update block so that a newer version is required, then answers the update
 * dialog both ways. The second adds an OkHttp interceptor that fails the applications call three
 * times, and checks that the start sequence still ends at the language screen.
 */
package com.ixravel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.api.ApiClient;
import com.google.gson.JsonObject;
import com.ixravel.auth.Run;
import com.ixravel.language.LanguageActivity;
import com.tan.android.TestApp;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen: the forced update the platform asks for, and the retried configuration call. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void newerRequiredVersionStopsAtTheUpdateDialog() throws Exception {
        // Changes the server's stored application JSON in place, so the configuration call the
        // splash screen sends returns the forced update.
        JsonObject android = TestApp.server.application().getAsJsonObject("force-update").getAsJsonObject("android");
        android.addProperty("version", "1.1.0");
        android.addProperty("need-update", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Run.until polls until a dialog message appears, because the configuration answer arrives
        // asynchronously.
        assertTrue(Run.until(() -> Run.dialogMessage() != null));
        assertEquals("A new version is available", Run.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Run.idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store link as a VIEW intent.
        assertEquals("https://www.example.com/app", store.getDataString());
        // Nothing was started on the application itself, so the splash screen goes no further than
        // the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second splash screen gets the same forced-update answer, because the server JSON is
        // still changed.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Run.until(() -> Run.dialogMessage() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Run.idle();
        // The negative button finishes the splash screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void failingConfigurationCallIsRetriedUntilItAnswers() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        ApiClient.instance.interceptors.add((Interceptor) chain -> {
            // Counts only requests whose path ends in /applications. The first three get a built
            // 503 response with an error body; every later one reaches the server.
            if (chain.request().url().encodedPath().endsWith("/applications") && calls.incrementAndGet() <= 3) {
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Unavailable")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"error\":{\"detail\":\"down\"}}")).build();
            }
            // All other requests pass through unchanged.
            return chain.proceed(chain.request());
        });
        Intent next = Run.start();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Three failures plus one success make exactly four calls, so the splash screen retried
        // until it got an answer and then stopped.
        assertEquals(4, calls.get());
    }
}
