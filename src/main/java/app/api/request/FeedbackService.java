/*
 * Wraps the feedback handler created by ApiClient.instance, which must already be set.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.FeedbackHandler;

public class FeedbackService extends BaseService {
    public FeedbackHandler feedbackHandler;

    public FeedbackService() {
        feedbackHandler = ApiClient.instance.createService(FeedbackHandler.class);
    }
}
