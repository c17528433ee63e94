/*
 * Tests Google and Facebook sign-in from the sign-in page of AuthActivity. Each tap starts the
 * SDK's login activity for a result. The test takes that intent and answers it through
 * receiveResult with an account or token, as the login screen does on a device. The Facebook path
 * then asks the Graph API for the profile. LocalGraph redirects that request to an HttpServer on
 * the loopback address, which facebook() starts with the given JSON, and stopGraph shuts the
 * server after each test. The assertions check which provider and token end up stored.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.session.CustomerStore;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.SignInFragment;
import com.tan.android.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.sun.net.httpserver.HttpServer;
import android.os.Parcelable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Google and Facebook sign-in from the sign-in screen: the SDK's account picker answers with the account and its ID token. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Test
    public void googleAccountSignsInThroughTheBackend() throws Exception {
        AuthActivity auth = Run.auth(true);
        // Run.page finds the SignInFragment among the screen's fragments, and the Google button
        // lives in its view.
        Run.page(auth, SignInFragment.class).getView().findViewById(R.id.google).performClick();
        Intent picker = shadowOf(auth).getNextStartedActivityForResult().intent;
        // The account carries the ID token "id-token-1", which the assertions below expect to see
        // saved as the session token.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "id-token-1", "layla@example.com", "Layla", "Layla", "Nasser",
                null, 0L, "g-1", new HashSet<>());
        // The account and a success status are put under the extras that the Google sign-in result
        // is read from.
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, answer);
        // The screen finishes only once the backend sign-in has stored the customer.
        assertTrue(Run.until(auth::isFinishing));
        // The Google path is expected to store provider 1, both on the customer and in
        // preferences.
        assertEquals(1, CustomerStore.instance.getCustomer().getAttributes().getProvider());
        assertEquals("id-token-1", CustomerStore.instance.prefs.getString("token", ""));
        assertEquals(1, CustomerStore.instance.prefs.getInt("provider", 0));
    }

    /** The Graph API as Facebook answers it for the person who signed in, on this machine. */
    static HttpServer graph;

    /** Sends the Facebook SDK's Graph calls to the local Graph answer instead of Facebook's host. */
    @Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
    public static class LocalGraph {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", graph.getAddress().getPort(), url.getFile()).openConnection();
            c.setRequestProperty("User-Agent", "FBAndroidSDK");
            return c;
        }
    }

    /** Taps Facebook on the sign-in screen; the person's Graph profile is the given JSON. */
    private static AuthActivity facebook(String profile) throws Exception {
        // Port 0 lets the system pick a free port, which LocalGraph reads back through
        // getAddress().getPort().
        graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 with the same profile bytes, and the content length is set to
        // the byte count before the body is written.
        graph.createContext("/", x -> {
            byte[] me = profile.getBytes();
            x.sendResponseHeaders(200, me.length);
            x.getResponseBody().write(me);
            x.close();
        });
        graph.start();
        AuthActivity auth = Run.auth(true);
        Run.page(auth, SignInFragment.class).getView().findViewById(R.id.facebook).performClick();
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        // the SDK's login screen answers as it does on a device: its request back with the person's access token
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token uses the SDK's configured application id, so it belongs to the app that
        // started the login.
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-1", Arrays.asList("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // LoginClient.Result.createTokenResult is reached through reflection and made accessible,
        // then invoked as a static method with a null target.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result parcel goes under the extra the login fragment returns, together with
        // RESULT_OK.
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        return auth;
    }

    /**
     * The server stops at once and the static field is cleared, so a later test that does not use
     * Facebook leaves nothing running.
     */
    @After
    public void stopGraph() {
        if (graph != null) {
            graph.stop(0);
            graph = null;
        }
    }

    @Test
    @Config(instrumentedPackages = "com.facebook.GraphRequest", shadows = LocalGraph.class)
    public void facebookAccountSignsInWithItsGraphEmail() throws Exception {
        AuthActivity auth = facebook("{\"id\":\"fb-1\",\"email\":\"omar@example.com\"}");
        assertTrue(Run.until(auth::isFinishing));
        // A Facebook sign-in is expected to store provider 4, and the Facebook access token
        // becomes the session token.
        assertEquals(4, CustomerStore.instance.getCustomer().getAttributes().getProvider());
        assertEquals("fb-token-1", CustomerStore.instance.prefs.getString("token", ""));
    }

    @Test
    @Config(instrumentedPackages = "com.facebook.GraphRequest", shadows = LocalGraph.class)
    public void facebookProfileWithoutEmailShowsTheFacebookError() throws Exception {
        AuthActivity auth = facebook("{\"id\":\"fb-1\"}");
        // A profile without an email fails the sign-in with the "Facebook error" toast, the screen
        // stays open and no customer is stored.
        assertTrue(Run.until(() -> "Facebook error".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(auth.isFinishing());
        assertFalse(CustomerStore.instance.hasCustomer());
    }
}
