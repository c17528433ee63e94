/*
 * Wraps the reports handler that ApiClient.instance creates during construction.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.ReportsHandler;

public class ReportsService extends BaseService {
    public static ReportsService instance;
    public ReportsHandler reportsHandler;

    public ReportsService() {
        reportsHandler = ApiClient.instance.createService(ReportsHandler.class);
    }
}
