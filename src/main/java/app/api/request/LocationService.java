/*
 * Fetches store details and opening status through LocationHandler. Each request uses JSON concept
 * headers built at call time, and BaseService.enqueue parses the reply.
 */
package app.api.request;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.ResponseCallback;

import com.ixravel.solosdk.api.handlers.LocationHandler;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LocationService extends BaseService {
    public LocationHandler locationHandler;

    public LocationService() {
        locationHandler = ApiClient.instance.createService(LocationHandler.class);
    }

    public void fetchStoreDetails(String id, ResponseCallback callback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        // The store id comes before the headers here, unlike the customer requests.
        Call<ResponseBody> call = locationHandler.getStoreDetails(id,headers);
        enqueue(call, callback);
    }

    public void fetchIsOpen(String id, String dateTime, ResponseCallback responseCallback) {
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        // dateTime is passed as given; this class neither formats nor checks it.
        Call<ResponseBody> call = locationHandler.isOpen(id,dateTime,headers);
        enqueue(call, responseCallback);
    }
}
