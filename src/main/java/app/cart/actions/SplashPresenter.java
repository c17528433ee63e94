/*
 * Drives the splash screen's start-up chain. start calls registerCustomer and
 * loadApplicationConfig directly when translations are flagged ready and cached, and otherwise
 * requests them with a TranslationsCallback. The application config response is saved to
 * preferences and fans out into the payment-integration request, the concept's financials request,
 * and, unless a newer forced update is shown, the sliders request whose MidSliderCallback calls
 * openNextScreen. openNextScreen resets order state, queues loadMenu on the main looper and
 * launches the next activity, while loadMenu and cacheMenu refresh the local menu database. State
 * is shared through the OrderCache and CustomerStore singletons, the OrderCache preferences and
 * the SplashActivity that serves as the view.
 */
package app.cart.actions;

import static app.util.AppUtilsKt.logObject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityOptionsCompat;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.ApplicationsService;
import app.api.request.CmsService;
import app.api.request.ConceptsService;
import app.api.request.IntegrationsService;
import app.api.request.UtilitiesService;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.storage.model.ItemGroupEntry;
import app.storage.model.MenuItemEntry;
import app.storage.model.ModifierGroupEntity;
import app.storage.model.ModifierItemEntity;
import app.storage.model.StoreEntry;
import app.storage.model.SyncRecord;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.AndroidForceUpdate;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.ForceUpdate;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.splash.SplashActivity;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for SplashActivity; its setExpanded override stores whether translations are ready, a
 * flag that start reads before choosing its path.
 */
public class SplashPresenter implements CartPanelListener {

/**
 * Set in start to the shared Firebase Remote Config instance, configured there with a zero minimum
 * fetch interval.
 */
public FirebaseRemoteConfig remoteConfig;

/**
 * Written only through setExpanded; start skips the translations request only when this is true
 * and a "Translations" string is already stored in preferences.
 */
public boolean translationsReady;

/**
 * The screen this presenter drives; the constructor and openNextScreen cast it to SplashActivity,
 * so it must be one.
 */
public final CartPanelListenerRegistry view;

/**
 * Links both ways: it stores the view and writes itself into the activity's presenter field. A
 * view that is not a SplashActivity throws ClassCastException here.
 */
public SplashPresenter(CartPanelListenerRegistry view) {
        new LinkedList<>();
        this.view = view;
        ((SplashActivity) view).presenter = this;
}

/**
 * Sets up the views, configures Remote Config, then picks between the cached-translations path and
 * a fresh translations request. startTime is taken before that choice and is handed to
 * TranslationsCallback.
 */
@Override
public void start() {
        view.setupViews();

        double startTime = System.currentTimeMillis();

        // Called with true and no intent here; openNextScreen later calls it with false and the
        // intent of the next screen.
        view.playExitAnimation(true,null);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // With a zero minimum interval, every Remote Config fetch goes to the server instead of
        // returning a cached result.
        configSettings.setMinimumFetchIntervalInSeconds(0);

        final FirebaseRemoteConfigSettings configuration = configSettings.build();

        remoteConfig.setConfigSettingsAsync(configuration);

        // Null when translations were never stored, which forces the network request even if
        // translationsReady is true.
        String translations = OrderCache.getInstance().preferences.getString("Translations", null);

        if (this.translationsReady && translations != null) {
                registerCustomer();

                loadApplicationConfig();
        } else {
                // Translations come from a fixed CDN file, and the callback receives this
                // presenter and startTime.
                UtilitiesService utilitiesService = new UtilitiesService();
                utilitiesService.enqueue(utilitiesService.utilitiesHandler.getTranslations("https://cdn.app-content.example/content/mobile-apps2.json"),
                        new TranslationsCallback(this, startTime));
        }
}

/**
 * Parses a menu document with a "data" array of categories and an "included" object, and queues
 * database inserts for allergens, ingredients, modifier groups, modifier items, categories and
 * menu items. A missing "data" or "included" key throws JSONException before any insert is queued;
 * it is printed, and the MenuCached timestamp is not written.
 */
public void cacheMenu(JSONObject mainObject) {
        // A new executor for each call; every insert below is submitted to it, so the inserts run
        // one at a time, in submission order, off the calling thread.
        Executor executor = Executors.newSingleThreadExecutor();
        final AppDatabase appDatabase = AppDatabase.getInstance();

        try {
                JSONArray dataArray = mainObject.getJSONArray("data");
                List<MenuCategoryItem> categories = new Gson().fromJson(dataArray.toString(), new TypeToken<LinkedList<MenuCategoryItem>>() {
                }.getType());

                final JSONObject includedObject = mainObject.getJSONObject("included");
                // Defaults to an empty array, so an absent or null "allergens" key yields an empty
                // Gson list and no inserts. The same pattern guards ingredients, modifier groups
                // and modifiers below.
                JSONArray allergensArray = new JSONArray();
                if (!includedObject.has("allergens") || includedObject.isNull("allergens")) {
                        // no allergens from backend
                } else {
                        allergensArray = includedObject.getJSONArray("allergens");
                }

                List<AllergenCdn> allergens = new Gson().fromJson(allergensArray.toString(), new TypeToken<LinkedList<AllergenCdn>>() {
                }.getType());
                // Each allergen becomes one row with id and itemGroupModifierId both set to its id
                // and the whole allergen, re-serialized to JSON, stored in modifierGroupId.
                for (final AllergenCdn allergen : allergens) {
                        final ItemGroupEntry allergenEntry = new ItemGroupEntry();
                        allergenEntry.itemGroupModifierId = (allergen.getId());
                        allergenEntry.id = (allergen.getId());
                        allergenEntry.modifierGroupId = (new Gson().toJson(allergen));

                        // The entry is final and captured by the task, so each task inserts
                        // exactly the row built in its own iteration.
                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        appDatabase.allergenDao().insertAll(allergenEntry);
                                }
                        });
                }

                JSONArray ingredientsArray = new JSONArray();
                if (!includedObject.has("ingredients") || includedObject.isNull("ingredients")) {
                        // no ingredients from backend
                } else {
                        ingredientsArray = includedObject.getJSONArray("ingredients");
                }

                List<IngredientCdn> ingredients = new Gson().fromJson(ingredientsArray.toString(), new TypeToken<LinkedList<IngredientCdn>>() {
                }.getType());
                for (final IngredientCdn ingredient : ingredients) {
                        // Ingredients are stored as MenuItemEntry rows: id and name both carry the
                        // ingredient id, and imageUrl carries its full JSON.
                        final MenuItemEntry ingredientEntry = new MenuItemEntry();
                        ingredientEntry.id = (ingredient.getId());
                        ingredientEntry.name = (ingredient.getId());
                        ingredientEntry.imageUrl = (new Gson().toJson(ingredient));

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        appDatabase.ingredientDao().insertAll(ingredientEntry);
                                }
                        });
                }

                JSONArray modifierGroupsArray = new JSONArray();
                if (!includedObject.has("modifierGroups") || includedObject.isNull("modifierGroups")) {
                        // no modifier groups from backend
                } else {
                        modifierGroupsArray = includedObject.getJSONArray("modifierGroups");
                }

                List<ModifierGroupCdn> modifierGroups = new Gson().fromJson(modifierGroupsArray.toString(), new TypeToken<LinkedList<ModifierGroupCdn>>() {
                }.getType());
                for (final ModifierGroupCdn modifierGroup : modifierGroups) {
                        // Code, type and label are each trimmed and lower-cased, with null treated
                        // as empty, so a label of " Sizes " becomes "sizes". A match on any one of
                        // the three marks the group SIZES; every other group, including one with
                        // all three null, becomes OPTIONS.
                        String code = ((modifierGroup.getAttributes().getCode() != null) ? modifierGroup.getAttributes().getCode().trim().toLowerCase() : "");
                        String type = ((modifierGroup.getAttributes().getType() != null) ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "");
                        String label = ((modifierGroup.getAttributes().getLabel() != null) ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "");

                        if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                                modifierGroup.setType(ModifierGroupType.SIZES);
                        } else {
                                modifierGroup.setType(ModifierGroupType.OPTIONS);
                        }

                        final ModifierGroupEntity modifierGroupEntry = new ModifierGroupEntity();
                        modifierGroupEntry.id = (modifierGroup.getId());
                        modifierGroupEntry.itemGroupId = (modifierGroup.getId());
                        // Stores the value of the type set just above, so the row holds the
                        // classification rather than the raw backend type.
                        modifierGroupEntry.type = (modifierGroup.getType().getValue());
                        modifierGroupEntry.data = (new Gson().toJson(modifierGroup));

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        appDatabase.modifierGroupDao().insertAll(modifierGroupEntry);
                                }
                        });
                }

                JSONArray modifierItemsArray = new JSONArray();
                if (!includedObject.has("modifiers") || includedObject.isNull("modifiers")) {
                        // no modifier items from backend
                } else {
                        modifierItemsArray = includedObject.getJSONArray("modifiers");
                }

                List<ModifierItemCdn> modifierItems = new Gson().fromJson(modifierItemsArray.toString(), new TypeToken<LinkedList<ModifierItemCdn>>() {
                }.getType());
                for (final ModifierItemCdn modifierItem : modifierItems) {
                        // Modifier items are stored with id and itemGroupModifierId both set to
                        // the item id and the full JSON in data.
                        final ModifierItemEntity modifierItemEntry = new ModifierItemEntity();
                        modifierItemEntry.id = (modifierItem.getId());
                        modifierItemEntry.itemGroupModifierId = (modifierItem.getId());
                        modifierItemEntry.data = (new Gson().toJson(modifierItem));

                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        appDatabase.modifierItemDao().insertAll(modifierItemEntry);
                                }
                        });
                }

                // Both lists grow across all categories, and each category's task converts them to
                // arrays when it runs on the executor thread.
                final LinkedList<SyncRecord> categoryEntries = new LinkedList<>();
                final LinkedList<StoreEntry> itemEntries = new LinkedList<>();

                for (final MenuCategoryItem item : categories) {

                        final SyncRecord categoryEntry = new SyncRecord();
                        // Categories are keyed by the nested menu category's id, and each menu
                        // item row records that id in name, which links it to its category.
                        categoryEntry.id = (item.getAttributes().getMenuCategory().getId());
                        categoryEntry.payload = (new Gson().toJson(item.getAttributes().getMenuCategory()));
                        categoryEntries.add(categoryEntry);

                        // A category whose getMenuItems returns an empty list adds a category row
                        // but no item rows.
                        List<MenuItem> menuItems = item.getAttributes().getMenuItems();
                        for (final MenuItem menuItem : menuItems) {
                                final StoreEntry stringEntry = new StoreEntry();
                                stringEntry.id = (menuItem.getId());
                                stringEntry.name = (categoryEntry.id);
                                stringEntry.address = (new Gson().toJson(menuItem));
                                itemEntries.add(stringEntry);
                        }

                        // One task is queued per category, after that category's items have been
                        // added to the lists.
                        executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                        // Starts as an empty array, so the variable exists before
                                        // toArray. An ArrayIndexOutOfBoundsException from the
                                        // conversion or the insert is swallowed, and the item
                                        // insert below still runs.
                                        SyncRecord[] array = {};
                                        try {
                                                array = categoryEntries.toArray(new SyncRecord[categoryEntries.size()]);
                                                appDatabase.menuCategoryDao().insertAll(array);
                                        } catch (ArrayIndexOutOfBoundsException e) {

                                        }

                                        StoreEntry[] items = {};
                                        try {
                                                items = itemEntries.toArray(new StoreEntry[itemEntries.size()]);
                                                appDatabase.menuItemDao().insertAll(items);
                                        } catch (ArrayIndexOutOfBoundsException e) {

                                        }
                                }
                        });
                }

                // The timestamp is stored as soon as the tasks are queued, not when they finish;
                // loadMenu compares it with the current time to decide when the cache is stale.
                long time = new Date().getTime();
                SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
                editor.putLong("MenuCached", time);
                editor.apply();
        } catch (JSONException e) {
                e.printStackTrace();
        }
}

/**
 * Fetches and caches the menu when the menu category table has no rows. Otherwise, if the cache is
 * at least 300000 ms (5 minutes) old, it clears the tables and calls itself to refetch. A fresh
 * cache is left untouched.
 */
public void loadMenu() {
        final AppDatabase appDatabase = AppDatabase.getInstance();
        if (!appDatabase.menuCategoryDao().hasAny()) {

                //Do the latest menu items query then save in database

                StringBuilder menuURL = new StringBuilder();

                // The environment folder follows the API base URL: any base URL containing
                // "staging" uses the staging menu, and all others use production.
                String env = "";
                if (ApiConfig.getBaseUrl().contains("staging"))
                        env = "staging/";
                else
                        env = "production/";

                menuURL.append("https://cdn.app-content.example/apps/");
                menuURL.append(env);
                menuURL.append("zvxRHLknYfd");
                menuURL.append("-menu-");
                // The file name ends in "-menu-" followed by OrderCache's menu id and ".json".
                menuURL.append(OrderCache.getInstance().getMenuId());
                menuURL.append(".json");


                UtilitiesService utilitiesService = new UtilitiesService();
                // The request is asynchronous: loadMenu returns before the menu arrives, and
                // cacheMenu runs from onSuccess.
                utilitiesService.enqueue(utilitiesService.utilitiesHandler.getMenuCategories(menuURL.toString()),
                new ResponseCallback() {
                        @Override
                        public void onError(Object object) {
                                logObject(object.toString());
                                // Any failure, whether from the network or from parsing, ends in
                                // an error dialog with the translated generic message; nothing is
                                // cached and no retry is made here.
                                view.showErrorDialog("", OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }

                        @Override
                        public void onSuccess(Object object) {

                                try {
                                        JSONObject mainObject = new JSONObject(object.toString());
                                        cacheMenu(mainObject);
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Reuses the error path with an empty object, so a
                                        // malformed body shows the same dialog.
                                        onError("");
                                }
                        }
                });
        } else {
                long menuCached = OrderCache.getInstance().getMenuCached();

                // For example, with MenuCached at 1,000,000 ms, a current time of 1,300,000 ms is
                // exactly 300000 ms later and triggers a refresh, while 1,299,999 ms does not.
                if (((new Date().getTime()) - menuCached) >= 300000) {
                        // delete data and keep fetching again
                        appDatabase.modifierGroupDao().deleteAll();
                        appDatabase.modifierItemDao().deleteAll();
                        appDatabase.ingredientDao().deleteAll();
                        appDatabase.allergenDao().deleteAll();
                        appDatabase.menuItemDao().deleteAll();
                        appDatabase.menuCategoryDao().deleteAll();
                        // The store table is cleared along with the menu tables. Once the category
                        // table is empty, the recursive call takes the fetch branch.
                        appDatabase.storeDao().deleteAll();
                        loadMenu();
                }
        }
}

/**
 * Reached from MidSliderCallback once the sliders request ends. It clears the in-progress order,
 * address, payment, coupons and promotions in OrderCache, queues loadMenu, and leaves the splash
 * for the first screen the user still needs.
 */
public void openNextScreen() {
        OrderCache.getInstance().setUpsell2(true);
        OrderCache.getInstance().setOrderType(OrderType.NONE);
        OrderCache.getInstance().setOrderStore(null);
        OrderCache.getInstance().setElvetroCar(null);
        OrderCache.getInstance().setOrderAddress(null);
        OrderCache.getInstance().setOrderDeliveryAddress(null);
        OrderCache.getInstance().setOrderDeliveryLatitude(null);
        OrderCache.getInstance().setOrderDeliveryLongitude(null);
        OrderCache.getInstance().setOrderDeliveryTelephone(null);
        OrderCache.getInstance().setOrderDeliveryLabel(null);
        OrderCache.getInstance().setOrderDeliveryInstructions(null);
        OrderCache.getInstance().setOrderPayment(PaymentType.NONE);
        OrderCache.getInstance().setCoupon(null);
        OrderCache.getInstance().setCampaignPromo(null);
        // The "DigitalCoupons" preference is blanked alongside the in-memory coupon and promotion
        // fields.
        SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
        editor.putString("DigitalCoupons", "");
        editor.apply();
        OrderCache.getInstance().setCampaignPromotion(null);
        OrderCache.getInstance().setDigitalCoupon(null);
        OrderCache.getInstance().setPromotion(null);
        OrderCache.getInstance().setPromotionMenuItem(null);
        OrderCache.getInstance().setOrderRatings(true);

        // loadMenu runs later as a message on the main thread rather than inline in this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                @Override
                public void run() {
                        //Do the latest menu items query then save in database
                        loadMenu();
                }
        });

        // Any non-zero forceLocation attribute counts as true, and the flag is passed to whichever
        // activity is launched.
        boolean forceLocation = OrderCache.getInstance().getApplication().getAttributes().getForceLocation() != 0;

        boolean languageSelected = OrderCache.getInstance().preferences.getBoolean("Language", false);
        boolean onboardingShown = OrderCache.getInstance().preferences.getBoolean("Onboarding", false);

        SplashActivity activity = (SplashActivity) view;
        Intent intent = new Intent(activity, MainActivity.class);
        // Priority order: language selection first, then onboarding, then MainActivity. Only
        // MainActivity gets the "home" extra.
        if (!languageSelected) {
                intent = new Intent(activity, LanguageActivity.class);
        } else if (!onboardingShown) {
                intent = new Intent(activity, OnboardingActivity.class);
        } else {
                intent.putExtra("home", true);
        }
        intent.putExtra("forceLocation", forceLocation);

        // For this one concept key, the activity starts the next screen with a fade transition and
        // finishes at once. Every other concept goes through the activity's exit animation, which
        // receives the intent to launch.
        if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {
                activity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                activity.finish();
        } else {
                activity.playExitAnimation(false, intent);
        }
}

/**
 * Stores the flag as translationsReady, which start checks together with the cached translations.
 */
@Override
public void setExpanded(boolean expanded) {
        this.translationsReady = expanded;
}

/**
 * Three cases. A stored device id only sends a language update. Otherwise, a Firebase token
 * registers the device for push notifications, stores the returned id and then sends the language
 * update. With neither, nothing is sent. Errors are only logged, and start continues with
 * loadApplicationConfig without waiting for any of this.
 */
public void registerCustomer() {
        if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                // Record Exists
                UtilitiesService utilitiesService = new UtilitiesService();
                // Sends the device id and the current locale tag; success is ignored and failure
                // is only logged.
                utilitiesService.changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                        @Override
                        public void onError(Object object) {
                                logObject(object);
                        }

                        @Override
                        public void onSuccess(Object object) {
                                // do nothing
                        }
                });
        } else if (!CustomerStore.instance.getFirebaseToken().isEmpty()) {
                // If Customer exists whether he is a member or just a firebase token exist send his dev ID

                String uuid = CustomerStore.instance.getUniqueId();

                // The unique id is generated once and persisted, so later registrations reuse it.
                if (uuid.isEmpty()) {
                        uuid = UUID.randomUUID().toString();
                        CustomerStore.instance.setUniqueId(uuid);
                }

                // Mobile and customer id stay null when CustomerStore has no customer, so the
                // registration carries only the token and the unique id.
                String mobile = null;
                String customerId = null;

                if (CustomerStore.instance.hasCustomer()) {
                        customerId = CustomerStore.instance.getCustomer().getId();
                        mobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
                }

                UtilitiesService utilitiesService = new UtilitiesService();
                utilitiesService.postPushNotification(CustomerStore.instance.getFirebaseToken(), uuid, mobile, customerId, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object object) {
                                try {
                                        JSONObject jsonObject = new JSONObject(object.toString());
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        // A response without data or data.id throws JSONException,
                                        // which is caught below and leaves the device id
                                        // unchanged.
                                        CustomerStore.instance.setDeviceId(dataObject.getString("id"));

                                        // Checked again because the stored id comes from the
                                        // response and may be empty.
                                        if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                                                // Has Record Exists
                                                UtilitiesService utilitiesService = new UtilitiesService();
                                                utilitiesService.changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                                                        @Override
                                                        public void onError(Object object) {
                                                                logObject(object);
                                                        }

                                                        @Override
                                                        public void onSuccess(Object object) {
                                                                // do nothing
                                                        }
                                                });
                                        }
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }
                        }

                        @Override
                        public void onError(Object object) {
                                logObject(object);
                        }
                });
        }
}

/**
 * Only the "checkout" gateway, matched ignoring case, fetches keys; any other gateway leaves the
 * integration untouched. A response without data also leaves it as it was, and errors are only
 * logged.
 */
public void loadPaymentIntegration() {
        String paymentMethod = OrderCache.getInstance().getApplication().getAttributes().getPaymentGateway();

        if (paymentMethod.equalsIgnoreCase("checkout")) {
                IntegrationsService integrationsService = new IntegrationsService();
                integrationsService.enqueue(integrationsService.integrationsHandler.getCheckoutKeys(HeaderProvider.instance.appHeaders()), new ResponseCallback() {
                        @Override
                        public void onError(Object object) {
                                logObject(object.toString());
                        }

                        @Override
                        public void onSuccess(Object object) {
                                try {
                                        JSONObject jsonObject = new JSONObject(object.toString());
                                        if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                                Integration integration = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), Integration.class);
                                                OrderCache.getInstance().setIntegration(integration);
                                        }
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }
                        }
                });
        }
}

/**
 * Fetches the application record and drives the rest of start-up from it. An error callback
 * retries at once by calling this method again, and onSuccess sends its own failures through the
 * same onError.
 */
public void loadApplicationConfig() {
        System.currentTimeMillis();
        OrderCache.getInstance().getColorMain();

        ApplicationsService applicationsService = new ApplicationsService();
        // Uses the app headers, while the financials and sliders requests below use the JSON
        // concept headers.
        applicationsService.enqueue(applicationsService.applicationsHandler.getApplication(HeaderProvider.instance.appHeaders()), new ResponseCallback() {
                @Override
                public void onError(Object object) {
                        logObject(object.toString());

                        loadApplicationConfig();
                }

                @Override
                public void onSuccess(Object object) {
                        Application app;
                        try {
                                JSONObject mainObject = null;

                                mainObject = new JSONObject(object.toString());

                                JSONObject application = mainObject.getJSONObject("data");
                                app = new Gson().fromJson(application.toString(), new TypeToken<Application>() {
                                }.getType());

                                // The whole Application is saved as JSON under "Application",
                                // along with the primary color, slider id and default menu id,
                                // each saved as a string under its own key.
                                SharedPreferences.Editor applicationEditor = OrderCache.getInstance().preferences.edit();
                                applicationEditor.putString("Application", new Gson().toJson(app));
                                applicationEditor.apply();

                                // loadPaymentIntegration reads the application through
                                // OrderCache.getApplication, not from the local app variable.
                                loadPaymentIntegration();

                                SharedPreferences.Editor colorEditor = OrderCache.getInstance().preferences.edit();
                                colorEditor.putString("ColorMain", app.getAttributes().getTheme().getPrimaryColor());
                                colorEditor.apply();

                                SharedPreferences.Editor sliderEditor = OrderCache.getInstance().preferences.edit();
                                sliderEditor.putString("SliderId", String.valueOf(app.getAttributes().getSliderId()));
                                sliderEditor.apply();

                                SharedPreferences.Editor menuEditor = OrderCache.getInstance().preferences.edit();
                                menuEditor.putString("MenuId", String.valueOf(app.getAttributes().getDefaultMenuId()));
                                menuEditor.apply();

                                // Only the first element of "included" is used, parsed as the
                                // concept and set on OrderCache before the financials request is
                                // built with OrderCache's concept key.
                                if (mainObject.has("included") && !mainObject.isNull("included")) {
                                        JSONArray includedArray = mainObject.getJSONArray("included");
                                        if (includedArray.length() > 0) {
                                                JSONObject firstKey = includedArray.getJSONObject(0);
                                                Concept concept = Concept.parse(firstKey);
                                                OrderCache.getInstance().setConcept(concept);
                                                ConceptsService conceptsService = new ConceptsService();
                                                conceptsService.enqueue(conceptsService.conceptsHandler.getFinancials(OrderCache.getInstance().getConceptKey(), HeaderProvider.instance.jsonConceptHeaders()), new FinancialCallback(SplashPresenter.this));
                                        } else {
                                                // Starts a retry of the whole request; this method
                                                // then continues into the update check and the
                                                // sliders request.
                                                onError("");
                                        }
                                } else {
                                        onError("");
                                }
                        } catch (JSONException e) {
                                e.printStackTrace();

                                // After a parse failure, a retry is started, and the return skips
                                // the update check and the sliders request.
                                onError(e);
                                return;
                        }

                        try {
                                ForceUpdate forceUpdate = app.getAttributes().getForceUpdate();
                                // A missing forceUpdate or android block skips the check entirely.
                                if (forceUpdate != null && forceUpdate.getAndroid() != null) {
                                        AndroidForceUpdate androidForceUpdate = forceUpdate.getAndroid();

                                        String latestVersion = androidForceUpdate.getVersion();
                                        boolean needUpdate = androidForceUpdate.getNeedUpdate();

                                        // An empty version or the literal string "null" counts as
                                        // no update. Versions are compared as integers after the
                                        // dots are removed: for example, "1.1.0" gives 110 against
                                        // 104 for the built-in "1.0.4", so the dialog is shown.
                                        if (needUpdate && !latestVersion.isEmpty() && !latestVersion.equalsIgnoreCase("null")) {
                                                int init = Integer.parseInt(latestVersion.replace(".", ""));
                                                int currentVersion = Integer.parseInt("1.0.4".replace(".", ""));

                                                if (init > currentVersion) {
                                                        // The message is getMessageEnglish when
                                                        // LanguageManager reports English and
                                                        // getMessageArabic otherwise.
                                                        if (LanguageManager.getInstance().isEnglish()) {
                                                                view.showUpdateDialog(androidForceUpdate.getMessageEnglish(), androidForceUpdate.getUrl());
                                                        } else {
                                                                view.showUpdateDialog(androidForceUpdate.getMessageArabic(), androidForceUpdate.getUrl());
                                                        }

                                                        // Returning here skips the sliders request, so
                                                        // start-up stops at the dialog and openNextScreen is
                                                        // not reached from this response.
                                                        return;
                                                }
                                        }
                                }
                        } catch (Exception e) {
                                e.printStackTrace();
                        }

                        // The sliders response goes to MidSliderCallback, which records the mid
                        // banner id and then calls openNextScreen.
                        CmsService cmsService = new CmsService();
                        cmsService.enqueue(cmsService.cmsHandler.getSliders(HeaderProvider.instance.jsonConceptHeaders()), new MidSliderCallback(SplashPresenter.this));
                }
        });
}
}
