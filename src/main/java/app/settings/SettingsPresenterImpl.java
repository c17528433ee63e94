/*
 * Presenter for the settings screen: it wires itself into the SettingsFragment view and, on start,
 * sets up the views before registering listeners. syncPushToken registers the device for push
 * notifications once and stores the id the server returns in CustomerStore. It then reports the
 * current language for that device id. When an id is already stored it only reports the language.
 * Errors from either request are logged and otherwise dropped.
 */
package app.settings;

import app.api.ResponseCallback;
import app.api.request.UtilitiesService;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.util.AppUtilsKt;

import com.ixravel.settings.SettingsFragment;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPresenterImpl implements SettingsPresenter {

    public final SettingsPresenterFactory view;

    public SettingsPresenterImpl(SettingsPresenterFactory view) {
        // view must be a SettingsFragment; the cast on the next line throws ClassCastException
        // otherwise, and gives the fragment this presenter.
        this.view = view;
        ((SettingsFragment) view).presenter = this;
    }

    @Override
    public void start() {
        ((SettingsFragment) view).setupViews();
        ((SettingsFragment) view).registerListeners();
    }

    @Override
    public void syncPushToken() {
        // An empty stored device id means the device has not been registered yet.
        if (CustomerStore.instance.getDeviceId().isEmpty()) {
            // Without a Firebase token there is nothing to register, so syncing waits for a later
            // call.
            if (CustomerStore.instance.getFirebaseToken().isEmpty()) {
                return;
            }
            String uniqueId = CustomerStore.instance.getUniqueId();
            if (uniqueId.isEmpty()) {
                // The random UUID is saved before the request, so a failed registration reuses it
                // next time.
                uniqueId = UUID.randomUUID().toString();
                CustomerStore.instance.setUniqueId(uniqueId);
            }
            String mobile = null;
            String customerId = null;
            // Guests send a null customer id and mobile.
            if (CustomerStore.instance.hasCustomer()) {
                customerId = CustomerStore.instance.getCustomer().getId();
                mobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
            }
            new UtilitiesService().postPushNotification(CustomerStore.instance.getFirebaseToken(), uniqueId, mobile, customerId, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        // data is a JSONObject, or an empty string for an empty body; the empty
                        // case throws JSONException here and leaves the device id unset.
                        JSONObject jsonResponse = new JSONObject(data.toString());
                        JSONObject jsonObject1 = jsonResponse.getJSONObject("data");
                        // Expects {"data":{"id":...}}; a missing key throws before setDeviceId, so
                        // nothing is stored.
                        CustomerStore.instance.setDeviceId(jsonObject1.getString("id"));
                        // The language is only sent once a non-empty id has been stored.
                        if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                }

                                @Override
                                public void onError(Object error) {
                                    AppUtilsKt.logObject(error);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                }
            });

        } else {
            // Already registered: only the locale tag is updated for the stored device id.
            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                }
            });
        }
    }
}
