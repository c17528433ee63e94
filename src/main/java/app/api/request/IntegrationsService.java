/*
 * Wraps the integrations handler created by ApiClient.instance, which must already be set.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.IntegrationsHandler;

public class IntegrationsService extends BaseService{
    public IntegrationsHandler integrationsHandler;

    public IntegrationsService() {
        integrationsHandler = ApiClient.instance.createService(IntegrationsHandler.class);
    }
}
