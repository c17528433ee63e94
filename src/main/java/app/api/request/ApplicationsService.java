/*
 * Wraps the applications handler created by ApiClient.instance, which must exist before
 * construction.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.ApplicationsHandler;

public class ApplicationsService extends BaseService {

    public ApplicationsHandler applicationsHandler;

    public ApplicationsService() {
        applicationsHandler = ApiClient.instance.createService(ApplicationsHandler.class);
    }
}
