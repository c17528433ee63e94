/*
 * Requests CMS slider data through CmsHandler with JSON concept headers and hands the result to
 * BaseService.enqueue.
 */
package app.api.request;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.ResponseCallback;

import com.ixravel.solosdk.api.handlers.CmsHandler;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CmsService extends BaseService {
    public CmsHandler cmsHandler;
    public CmsService() {
        cmsHandler = ApiClient.instance.createService(CmsHandler.class);
    }

    public void fetchSlider(String id, ResponseCallback responseCallback) {
        // Headers are built per call, so the current language and token are sent.
        Map<String,String> headers = HeaderProvider.instance.jsonConceptHeaders();
        Call<ResponseBody> call = cmsHandler.getSlider(id,headers);
        enqueue(call, responseCallback);
    }
}
