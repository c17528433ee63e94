/*
 * Runs the language screen. start() selects Arabic or English in LanguageActivity based on the
 * device's default locale. saveLanguage() records that a language was chosen and sends the current
 * locale tag to the server. If a device id is already stored, it is used directly. Otherwise, if
 * getFirebaseToken() is not empty, the device is first registered with postPushNotification, and
 * the id returned is saved and then used for the language change. With neither, only the
 * preference flag is written.
 */
package app.language.mvp;

import android.content.SharedPreferences;

import app.api.ResponseCallback;
import app.api.request.UtilitiesService;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.language.LanguageActivity;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguagePresenter implements LanguageView {

    public final LanguageViewBinder view;

    /**
     * The constructor stores itself on LanguageActivity and throws ClassCastException if view is
     * not one.
     */
    public LanguagePresenter(LanguageViewBinder view) {
        this.view = view;
        ((LanguageActivity) view).presenter = this;
    }

    @Override
    public void start() {
        ((LanguageActivity) view).setupViews();

        // Only an Arabic default locale selects Arabic; every other language falls back to
        // English.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar"))
            ((LanguageActivity) view).selectArabic();
        else
            ((LanguageActivity) view).selectEnglish();
    }

    @Override
    public void saveLanguage() {
        SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
        // Only a true flag is stored here; the tag sent to the server comes from LanguageManager.
        editor.putBoolean("Language", true);
        editor.apply();
        if (!CustomerStore.instance.getDeviceId().isEmpty())
            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onError(Object object) {
                    AppUtilsKt.logObject(object);
                }
            });
        else if (!CustomerStore.instance.getFirebaseToken().isEmpty()) {
            // A random UUID is made once and saved, so later registrations reuse the same unique
            // id.
            String deviceId = CustomerStore.instance.getUniqueId();
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                CustomerStore.instance.setUniqueId(deviceId);
            }
            // Both values stay null when there is no customer and are sent as null.
            String customerId = null;
            String customerMobile = null;
            if (CustomerStore.instance.hasCustomer()) {
                customerId = CustomerStore.instance.getCustomer().getId();
                // For this concept key the mobile's first character is replaced by the concept's
                // dialing code; for example, mobile "0123" with dialing code "99" becomes "99123".
                if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
                    customerMobile = OrderCache.getInstance().getConcept().getDialingCode() + CustomerStore.instance.getCustomer().getAttributes().getMobile().substring(1);
                else
                    customerMobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
            }
            new UtilitiesService().postPushNotification(CustomerStore.instance.getFirebaseToken(), deviceId, customerMobile, customerId, new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject responseObject = new JSONObject(object.toString());
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        // Saving the returned id means the next saveLanguage call takes the direct
                        // changeLanguage branch instead of registering again.
                        CustomerStore.instance.setDeviceId(dataObject.getString("id"));
                        // An empty id from the response skips the language update.
                        if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                }

                                @Override
                                public void onError(Object object) {
                                    AppUtilsKt.logObject(object);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object) {
                    AppUtilsKt.logObject(object);
                }
            });
        }
    }
}
