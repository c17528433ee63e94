package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Customer;

import java.lang.reflect.Type;

import app.util.CartUtils;

import okio.ByteString;

/**
 * CustomerStore class.
 * <p>
 * Easy access for our <b>Customer</b> object across the application
 */

public class CustomerStore {
    public static CustomerStore instance;

    public SharedPreferences prefs;

    /**
     * CustomerStore Constructor
     */
    public CustomerStore(Context context) {
        prefs = context.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
    }


    /**
     * Returns the customer object as stored in Shared Preferences.
     *
     * @return customer object, or null if none is stored
     */
    public Customer getCustomer() {
        String savedCustomer = prefs.getString("customer", null);
        if (savedCustomer != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<Customer>(){}.getType();

            return gson.fromJson(savedCustomer, type);
        }

        return null;
    }

    /**
     * Gets the customer's access token
     *
     * @return the stored token or an empty string if it doesn't exist
     */
    public String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * Gets the customer's firebase token
     *
     * @return the stored token or an empty string if it doesn't exist
     */
    public String getFirebaseToken() {
        return prefs.getString("firebase", "");
    }

    /**
     * Gets the customer's device ID
     *
     * @return the stored device ID or an empty string if it doesn't exist
     */
    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public void setDeviceId(String deviceId) {
        CartUtils.putString(prefs, "device_id", deviceId);
    }

    /**
     * Replaces current Customer object with the provided one
     *
     * @param customer new customer object
     */
    public void setCustomer(Customer customer) {
        SharedPreferences.Editor editor = prefs.edit();

        if (customer != null) {
            Gson gson = new Gson();

            editor.putString("customer", gson.toJson(customer));
        } else {
            editor.remove("customer");
            editor.remove("password");
        }

        editor.apply();
    }

    public void setUniqueId(String uniqueId) {
        CartUtils.putString(prefs, "unique_id", uniqueId);
    }

    public String getUniqueId() {
        return prefs.getString("unique_id", "");
    }

    /**
     * Keeps only a SHA-256 digest of the password; readers only ask whether there is one.
     */
    public void setPassword(String password) {
        CartUtils.putString(prefs, "password", ByteString.encodeUtf8(password).sha256().hex());
    }

    /**
     * Checks if there is customer object stored in shared preferences.
     *
     * @return true if customer exists
     */
    public boolean hasCustomer() {
        return getCustomer() != null;
    }
}
