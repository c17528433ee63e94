package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.ElvetroHandler;

/**
 * Service with the elvetro handler; it needs ApiClient to be set up first.
 */
public class ElvetroService extends BaseService {

    public ElvetroHandler elvetroHandler;
    public ElvetroService() {
        elvetroHandler = ApiClient.instance.createService(ElvetroHandler.class);
    }
}
