package com.ixravel.newmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app past its first run (language and onboarding already seen) and waits on it. */
public final class MenuRun {

    /** Splash, then the main screen it starts, as a returning user reaches it. */
    public static MainActivity main() throws InterruptedException {
        // These two flags make the splash skip the language and onboarding screens and go straight
        // on to the main screen.
        OrderCache.getInstance().preferences.edit().putBoolean("Language", true).putBoolean("Onboarding", true).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // Started intents without a component, or for other screens, are skipped until the splash
        // starts the main screen.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        // The main screen is built from the splash's own intent, so it gets the same extras.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /**
     * The main screen with the home page design the application's settings name (any design other
     * than "default" opens the home page instead of the menu).
     */
    public static MainActivity home(String design) throws InterruptedException {
        MainActivity main = main();
        // The menu must be up before the design is changed and the home screen shown.
        await(() -> main.menuFragment != null && main.menuFragment.isResumed());
        // "Application" holds the stored settings JSON; if it is missing, parseString gets null
        // and this fails.
        JsonObject application = JsonParser.parseString(OrderCache.getInstance().preferences.getString("Application", null)).getAsJsonObject();
        application.getAsJsonObject("attributes").addProperty("home-screen-design", design);
        OrderCache.getInstance().preferences.edit().putString("Application", application.toString()).apply();
        main.showHomeScreen();
        await(() -> main.homePageFragment != null && main.homePageFragment.isResumed());
        return main;
    }

    /** Signs the seeded customer in through the login route, keeping token and customer as sign-in does. */
    public static void signIn() throws InterruptedException {
        CustomersService service = new CustomersService();
        // The answer is kept in an array so the callback can set it; success and error both end
        // the wait.
        Object[] answer = new Object[1];
        service.enqueue(service.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("sara@example.com", "secret1")), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                answer[0] = response;
            }

            @Override
            public void onError(Object response) {
                answer[0] = response;
            }
        });
        await(() -> answer[0] != null);
        // The token is at data.attributes.token; an error answer has no data and fails here.
        JsonObject data = JsonParser.parseString(answer[0].toString()).getAsJsonObject().getAsJsonObject("data");
        PreferencesStore.instance.saveToken(data.getAsJsonObject("attributes").get("token").getAsString());
        CustomerStore.instance.setCustomer(new Gson().fromJson(data, Customer.class));
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 passes of 25 ms move the looper clock about 10 s, with 10 ms of real sleep each so
        // background threads can progress; it returns silently if the condition never holds, and
        // callers assert afterwards.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        // One last idle runs tasks that are already due when the loop ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen take a tap's effects (about half a second of its clock). */
    public static void idle() throws InterruptedException {
        // 20 passes of 25 ms move the looper clock 500 ms.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(5);
        }
    }

    /** The first visible view under root showing that text. */
    public static TextView text(View root, String text) {
        // Only the matching TextView's own visibility is checked; a view inside a hidden parent
        // can still match.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity a, String text) {
        // The search covers the whole window, starting from the decor view.
        return text(a.getWindow().getDecorView(), text);
    }

    private MenuRun() {
    }
}
