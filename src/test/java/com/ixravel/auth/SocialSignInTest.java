package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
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
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Google sign-in from the sign-in screen: the SDK's account picker answers with the account and its ID token. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Test
    public void googleAccountSignsInThroughTheBackend() throws Exception {
        AuthActivity auth = Run.auth(true);
        Run.page(auth, SignInFragment.class).getView().findViewById(R.id.google).performClick();
        Intent picker = shadowOf(auth).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "id-token-1", "layla@example.com", "Layla", "Layla", "Nasser",
                null, 0L, "g-1", new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, answer);
        assertTrue(Run.until(auth::isFinishing));
        assertEquals(1, CustomerStore.instance.getCustomer().getAttributes().getProvider());
        assertEquals("id-token-1", CustomerStore.instance.prefs.getString("token", ""));
        assertEquals(1, CustomerStore.instance.prefs.getInt("provider", 0));
    }
}
