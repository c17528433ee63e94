/*
 * Receives a request's outcome: parsed JSON, or an error object or exception.
 */
package app.api;

public interface ResponseCallback {
    void onSuccess(Object data);

    void onError(Object error);
}
