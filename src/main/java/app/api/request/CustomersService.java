/*
 * Issues customer requests through CustomersHandler: address creation and lookup, favorites and
 * the customer record. Every method builds JSON concept headers at call time, so the stored token
 * is attached as Bearer authorization when present. It then passes its arguments to the handler
 * and lets BaseService.enqueue parse the reply for the callback.
 */
package app.api.request;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.ResponseCallback;

import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CustomersService extends BaseService {
    public CustomersHandler customersHandler;

    public CustomersService() {
        // Throws NullPointerException if SoloConfig.init has not set ApiClient.instance.
        customersHandler = ApiClient.instance.createService(CustomersHandler.class);
    }

    public void createAddress(CreateCustomerAddressBody body, String customerID, String type, ResponseCallback callback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        // Argument order follows the handler method: headers, customer id, body, then type.
        Call<ResponseBody> call = customersHandler.createNewCustomerAddress(headers,customerID,body,type);
        enqueue(call,callback);
    }

    public void fetchFavorites(String customerID, String type, ResponseCallback callback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        // type is forwarded unchanged with the customer id.
        Call<ResponseBody> call = customersHandler.getAllCustomerFavoriteItems(headers,customerID,type);
        enqueue(call, callback);
    }

    public void fetchAddress(String customerID, String addressId, ResponseCallback callback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        Call<ResponseBody> call = customersHandler.getCustomerAddress(headers,customerID,addressId);
        enqueue(call, callback);
    }

    public void fetchAddresses(String id, String token, ResponseCallback responseCallback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        // The token parameter goes to the handler as its own argument, separate from any
        // Authorization header taken from stored preferences.
        Call<ResponseBody> call = customersHandler.getAllCustomerAddresses(headers,id,token);
        enqueue(call, responseCallback);
    }

    public void fetchCustomer(String customerID, ResponseCallback callback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        Call<ResponseBody> call = customersHandler.getCustomerByID(headers,customerID);
        enqueue(call, callback);
    }
}
