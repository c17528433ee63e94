/*
 * Wraps the concepts handler created by ApiClient.instance, which must already be set.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.ConceptsHandler;

public class ConceptsService extends BaseService {
    public ConceptsHandler conceptsHandler;

    public ConceptsService() {
        conceptsHandler = ApiClient.instance.createService(ConceptsHandler.class);
    }
}
