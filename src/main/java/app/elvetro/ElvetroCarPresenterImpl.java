/*
 * Talks to the elvetro car service for the signed-in customer and turns each reply into a call on
 * the ElvetroView. Each public method builds a fresh ElvetroService, wraps an anonymous
 * ResponseCallback and enqueues one request with the JSON concept headers; the view hears back
 * only through that callback. Replies are read as a JSON object whose "data" member Gson converts
 * to makers, colours, one car or a car list. Makers and colours are also kept in fields, so
 * getCarMakers and getCarColors return the last loaded list, or null before the first load
 * succeeds. Every onError and every JSON parse failure ends in view.showError.
 */
package app.elvetro;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.ElvetroService;
import app.base.MvpView;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs elvetro car requests and passes results and errors to the view; each call builds its own
 * service.
 */
public class ElvetroCarPresenterImpl implements ElvetroCarPresenter {
    /**
     * Receives every result and error message from the request callbacks.
     */
    public ElvetroView view;
    /**
     * Server makers plus one blank CarMaker appended by loadCarMakers; null until that request
     * succeeds.
     */
    public List<CarMaker> carMakers;
    /**
     * Colours from the last successful loadCarColors; null before then, and also null when the
     * reply has no data.
     */
    public List<String> carColors;

    /**
     * The view must be an ElvetroView or the cast throws ClassCastException; the presenter
     * registers itself with that view at construction.
     */
    public ElvetroCarPresenterImpl(MvpView mvpView) {
        this.view = (ElvetroView) mvpView;
        this.view.setPresenter(this);
    }

    /**
     * Fetches the maker list; with update false the result is only cached for getCarMakers, with
     * update true it is also pushed to view.showCarMakers.
     */
    @Override
    public void loadCarMakers(final boolean update) {

        ElvetroService service = new ElvetroService();

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                // Fallback text, replaced by the server's detail when the error body has one: for
                // {"error":{"detail":"X"}} the shown text is X, for {"error":[{"detail":"Y"},...]}
                // it is Y from the first entry.
                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        // get throws when "error" is absent, and getString or getJSONObject throw
                        // when "detail" is missing or the array is empty; all of these land in the
                        // catch and the fallback is shown at the end. An "error" of any other type
                        // keeps the fallback too.
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        // Shown and returned inside the try so the line below does not show a
                        // second error.
                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached when the message is not a JSONObject or reading it threw.
                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {

                try {

                    // The reply is re-parsed from its string form, so a body that is not a JSON
                    // object raises JSONException and the generic error is shown.
                    JSONObject objectResponse = new JSONObject(message.toString());
                    // A null or missing "data" parses as an empty string, which Gson turns into
                    // null, so an empty list is used instead.
                    String data = objectResponse.isNull("data") ? "" : objectResponse.optString("data");

                    Gson gson = new Gson();
                    carMakers = gson.fromJson(data, new TypeToken<List<CarMaker>>() {
                    }.getType());
                    if (carMakers == null)
                        carMakers = new ArrayList<>();
                    // One empty CarMaker is always appended after the server entries, so a reply
                    // with 3 makers yields 4 entries and an empty reply yields 1.
                    carMakers.add(new CarMaker());

                    if (update)
                        view.showCarMakers(carMakers);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The throw happens before carMakers is assigned, so a malformed reply leaves
                    // any earlier list in place.
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        // The request is only queued here; the callback runs later, so carMakers keeps its
        // previous value until the reply arrives.
        service.enqueue(service.elvetroHandler.getCarMakers(HeaderProvider.instance.jsonConceptHeaders()), callback);
    }

    /**
     * Posts carData as a new car for the current customer and hands the car the server returns to
     * view.onCarAdded.
     */
    @Override
    public void addCustomerCar(JsonObject carData) {

        ElvetroService service = new ElvetroService();

        // The id is read immediately, so a customer must be present in CustomerStore;
        // ElvetroCheckoutClickListener checks hasCustomer before calling here.
        String userId = CustomerStore.instance.getCustomer().getId();
        ResponseCallback callback = new ResponseCallback() {
            // Error text is resolved as in loadCarMakers: the first "detail" under "error",
            // otherwise the translated generic message.
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {

                try {

                    JSONObject objectResponse = new JSONObject(message.toString());
                    // With no "data" the empty string makes Gson return null, and that null is
                    // passed to onCarAdded unchanged.
                    String data = objectResponse.isNull("data") ? "" : objectResponse.optString("data");

                    Gson gson = new Gson();
                    CustomerCar customerCar = gson.fromJson(data, CustomerCar.class);
                    view.onCarAdded(customerCar);

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        service.enqueue(service.elvetroHandler.postCustomerCar(HeaderProvider.instance.jsonConceptHeaders(),
                userId, carData), callback);
    }

    @Override
    public List<CarMaker> getCarMakers() {
        return carMakers;
    }

    /**
     * Loads every car of the current customer and shows them; unlike makers and colours, the list
     * is not kept in a field.
     */
    @Override
    public void loadCustomerCars() {

        ElvetroService service = new ElvetroService();

        String userId = CustomerStore.instance.getCustomer().getId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {

                try {

                    JSONObject objectResponse = new JSONObject(message.toString());
                    // No empty-list fallback here: a missing or null "data" reaches
                    // showCustomerCars as null.
                    String data = objectResponse.isNull("data") ? "" : objectResponse.optString("data");

                    Gson gson = new Gson();
                    List<CustomerCar> customerCars = gson.fromJson(data, new TypeToken<List<CustomerCar>>() {
                    }.getType());

                    view.showCustomerCars(customerCars);

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        service.enqueue(service.elvetroHandler.getCustomerCars(HeaderProvider.instance.jsonConceptHeaders(),
                userId), callback);
    }

    /**
     * Fetches colour names; update decides whether view.showCarColors is called or the list is
     * only stored for getCarColors.
     */
    @Override
    public void loadCarColors(final boolean update) {

        ElvetroService service = new ElvetroService();

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {

                try {

                    JSONObject objectResponse = new JSONObject(message.toString());
                    String data = objectResponse.isNull("data") ? "" : objectResponse.optString("data");

                    Gson gson = new Gson();
                    // Replaces the cached list on every successful parse, with null when "data" is
                    // missing.
                    carColors = gson.fromJson(data, new TypeToken<List<String>>() {
                    }.getType());

                    if (update)
                        view.showCarColors(carColors);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        service.enqueue(service.elvetroHandler.getCarColors(HeaderProvider.instance.jsonConceptHeaders()), callback);
    }

    @Override
    public List<String> getCarColors() {
        return carColors;
    }

    /**
     * Deletes the car on the server; index is captured when the call is made and is all that goes
     * back, via onCarDeleted.
     */
    @Override
    public void deleteCustomerCar(String carId, final int index) {
        ElvetroService service = new ElvetroService();

        String userId = CustomerStore.instance.getCustomer().getId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {
                // The reply body is not read, so any success counts and nothing from the server
                // reaches the view.
                view.onCarDeleted(index);
            }
        };

        service.enqueue(service.elvetroHandler.deleteCustomerCar(HeaderProvider.instance.jsonConceptHeaders(),
                userId, carId), callback);
    }

    /**
     * Sends carData for the car with this id and passes the server's version of the car, with the
     * same index, to onCarUpdated.
     */
    @Override
    public void updateCustomerCar(String carId, JsonObject carData, final int index) {

        ElvetroService service = new ElvetroService();

        String userId = CustomerStore.instance.getCustomer().getId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message) {
                AppUtilsKt.logObject(message);

                String alertMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                if (message instanceof JSONObject) {
                    try {

                        JSONObject errorObj = (JSONObject) message;
                        Object error = errorObj.get("error");
                        if (error instanceof JSONObject)
                            alertMessage = ((JSONObject) error).getString("detail");
                        else if (error instanceof JSONArray)
                            alertMessage = ((JSONArray) error).getJSONObject(0).getString("detail");

                        view.showError(alertMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(alertMessage);
            }

            @Override
            public void onSuccess(Object message) {
                try {

                    JSONObject objectResponse = new JSONObject(message.toString());
                    // As in addCustomerCar, a missing "data" makes the car null before it reaches
                    // the view.
                    String data = objectResponse.isNull("data") ? "" : objectResponse.optString("data");

                    Gson gson = new Gson();
                    CustomerCar customerCar = gson.fromJson(data, CustomerCar.class);

                    view.onCarUpdated(customerCar, index);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        service.enqueue(service.elvetroHandler.updateCustomerCar(HeaderProvider.instance.jsonConceptHeaders(),
                userId, carId, carData), callback);
    }

    /**
     * Drives the view's startup in a fixed order: set up views, load data, then register
     * listeners.
     */
    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }
}
