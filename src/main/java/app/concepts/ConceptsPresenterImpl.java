/*
 * Keeps the list of concepts shown in the picker, fills it from a JSON payload, and resolves taps
 * against the concept key held in OrderCache. Selecting a concept fetches its full record, stores
 * its key and default menu id in shared preferences, resets the order session to it, and then
 * registers the device for push messages. The view is told about selection changes, errors, and
 * the switch and setup milestones. start() builds the view before any data is loaded.
 */
package app.concepts;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.ConceptsService;
import app.api.request.UtilitiesService;
import app.concepts.listeners.ConceptItemClickListener;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.concepts.views.ConceptViewHolder;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.solosdk.api.models.objects.Concept;

import java.util.LinkedList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConceptsPresenterImpl implements ConceptsPresenter {

    /**
     * Backing list for the adapter; its indices are the row positions used by the other methods.
     */
    public LinkedList<Concept> concepts = new LinkedList<>();

    public final ConceptsView conceptListView;

    /**
     * The view must be a ConceptsActivity, because the constructor casts it to hand this presenter
     * back to the activity; any other ConceptsView implementation throws ClassCastException here.
     */
    public ConceptsPresenterImpl(ConceptsView conceptListView) {
        this.conceptListView = conceptListView;
        ((ConceptsActivity)conceptListView).conceptsPresenter = this;
    }

    @Override
    public int getConceptCount() {
        return concepts.size();
    }

    @Override
    public void loadConcepts(JSONObject res) {

        // Cleared first so that a reload replaces the list instead of appending to it.
        concepts.clear();

        // If an entry fails to parse, the loop stops and the concepts parsed before it stay in the
        // list; the exception is only printed.
        try {
            //get data array
            JSONArray arrayOfConcepts = res.getJSONArray("data");

            for (int i = 0; i < arrayOfConcepts.length(); i++) {
                JSONObject jsonObject = arrayOfConcepts.getJSONObject(i);
                Concept concept = Concept.parse(jsonObject);

                concepts.add(concept);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Finds the row whose key equals the cached concept key. It stays -1 when nothing matches,
        // for example on an empty list.
        int selectedIndex = -1;
        for (Concept concept : concepts) {
            if (concept.getKey().equals(OrderCache.getInstance().getConceptKey())) {
                selectedIndex = concepts.indexOf(concept);
                break;
            }
        }

            // Reports the cached concept's index with the selected flag set to false.
            conceptListView.updateSelection(selectedIndex, false);

    }

    @Override
    public void toggleConcept(int position) {
        // True only when the tapped concept is not the cached one. With cached key A, tapping A
        // gives false and tapping B gives true.
        boolean toggle = !concepts.get(position).getKey().equals(OrderCache.getInstance().getConceptKey());

            conceptListView.updateSelection(position, toggle);

    }

    @Override
    public void selectConcept(int position) {
        // Positions at or past the end of the list are not fetched. Instead the row's selection is
        // reset and a generic translated error is shown.
        if (position >= concepts.size()) {
            // Defaults to position, so when no concept matches the cached key the comparison below
            // yields true. Example: with three concepts, position 3 and the cached key at index 1,
            // the call is updateSelection(3, false).
            int selectedIndex = position;
            for (Concept concept : concepts) {
                if (concept.getKey().equals(OrderCache.getInstance().getConceptKey())) {
                    selectedIndex = concepts.indexOf(concept);
                    break;
                }
            }

                //reset the selection state of the requested position
                conceptListView.updateSelection(position, position == selectedIndex);
                conceptListView.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));

        } else {
            ConceptsService conceptService = new ConceptsService();
            // The key is read before the request is sent. The success callback reads
            // concepts.get(position) again when the response arrives.
            String conceptKey = concepts.get(position).getKey();

            // Each error path ends in a single showError call with either a server detail string
            // or the translated generic message.
            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject errorResponse = (JSONObject) error;
                            // get throws JSONException when the body has no error key, and the
                            // catch below then shows the generic message.
                            Object errorMessageObject = errorResponse.get("error");
                            String errorMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                            // The error field may be an object with a detail string, or an array
                            // whose first element carries detail; any other type keeps the
                            // translated fallback.
                            if (errorMessageObject instanceof JSONObject) {
                                errorMessage = ((JSONObject) errorMessageObject).getString("detail");
                            } else if (errorMessageObject instanceof JSONArray) {
                                errorMessage = ((JSONArray)errorMessageObject).getJSONObject(0).getString("detail");
                            }

                            String finalErrorMessage = errorMessage;
                                conceptListView.showError(finalErrorMessage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            conceptListView.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }
                    } else {
                        conceptListView.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    try {
                        // The response is re-parsed from its string form, so any object whose
                        // toString yields a JSON object is accepted.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONObject conceptJSON = jsonObject.getJSONObject("data");
                        // The concept key is saved before the concept record is parsed and applied
                        // to the session.
                        SharedPreferences.Editor conceptKeyEditor = OrderCache.getInstance().preferences.edit();
                        conceptKeyEditor.putString("Concept_Key", concepts.get(position).getKey());
                        conceptKeyEditor.apply();
                        Concept concept = Concept.parse(conceptJSON);

                        // The session is cleared before the new concept is set on it. The menu id
                        // saved afterwards is the concept's default menu id.
                        OrderCache.getInstance().clearSession();
                        OrderCache.getInstance().setConcept(concept);
                        SharedPreferences.Editor menuIdEditor = OrderCache.getInstance().preferences.edit();
                        menuIdEditor.putString("MenuId", concept.getDefaultMenuId());
                        menuIdEditor.apply();

                            // Callback order: the view hears of the switch, the device is
                            // re-registered, and then setup completion is signalled.
                            conceptListView.onConceptSwitched();

                        registerDevice();

                            conceptListView.onSetupComplete();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        conceptListView.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));

                    }
                }
            };

            conceptService.enqueue(conceptService.conceptsHandler.getConcept(conceptKey, HeaderProvider.instance.conceptHeaders()), responseCallback);
        }

    }

    /**
     * Styles a row from the selected flag. Selected rows get the app's primary color, a stroke of
     * 2 passed through scaleForDensity and a visible icon. Other rows get a fixed hex stroke
     * color, a stroke of 1 and the icon set to GONE.
     */
    @Override
    public void bindConcept(ConceptViewHolder viewHolder, int position, boolean isSelected) {
        Concept concept = concepts.get(position);
        if (isSelected) {
            viewHolder.card.setStrokeColor(AppUtilsKt.getPrimaryColor(viewHolder.conceptContext));
            viewHolder.card.setStrokeWidth(AppUtilsKt.scaleForDensity(viewHolder.conceptContext, 2));
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.card.setStrokeColor(Color.parseColor("#BEBEBE"));
            viewHolder.card.setStrokeWidth(AppUtilsKt.scaleForDensity(viewHolder.conceptContext, 1));
            viewHolder.icon.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind because RecyclerView reuses holders for different
        // positions.
        viewHolder.container.setOnClickListener(new ConceptItemClickListener(viewHolder));

        // The logo is looked up by resource name among the app's drawables. getIdentifier returns
        // 0 when no drawable has that name.
        int imgId = viewHolder.conceptContext.getResources()
                .getIdentifier(concept.getLogo(), "drawable", viewHolder.conceptContext.getPackageName());

        // A missing logo sets the image to null, so a reused holder does not keep the previous
        // concept's picture.
        viewHolder.image.setImageDrawable(imgId != 0 ? viewHolder.conceptContext.getResources().getDrawable(imgId) : null);
        viewHolder.name.setText(concept.getLabel());
    }

    /**
     * Registers this device for push messages, then sends the current locale tag for the returned
     * device id. Both calls run only when a usable Firebase token exists, and failures are only
     * logged.
     */
    public void registerDevice () {

        String fbToken = CustomerStore.instance.getFirebaseToken();
        // Skips registration when the token is null, empty, or the literal text null in any letter
        // case.
        if (fbToken != null  && !fbToken.isEmpty() && !fbToken.equalsIgnoreCase("null")){

            String localUniqueId = CustomerStore.instance.getUniqueId();
            // An install id is created once from a random UUID and persisted, so later calls reuse
            // it.
            if (localUniqueId.isEmpty()) {
                localUniqueId = UUID.randomUUID().toString();
                CustomerStore.instance.setUniqueId(localUniqueId);
            }

            // Without a stored customer, the customer id and mobile are sent as null.
            String customerId = null;
            String mobile = null;
            if (CustomerStore.instance.hasCustomer()) {
                customerId = CustomerStore.instance.getCustomer().getId();
                // For this one concept key, the mobile's first character is dropped and the
                // concept's dialing code is prefixed; dialing code +44 and mobile 07700 give
                // +447700. substring(1) needs at least one character.
                if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                    mobile = OrderCache.getInstance().getConcept().getDialingCode() + CustomerStore.instance.getCustomer().getAttributes().getMobile().substring(1);
                } else {
                    mobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
                }
            }

            String finalLocalUniqueId = localUniqueId;
            String finalCustomerId = customerId;
            String finalMobile = mobile;

            new UtilitiesService().postPushNotification(fbToken, finalLocalUniqueId, finalMobile, finalCustomerId, new ResponseCallback() {
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);

                }

                @Override
                public void onSuccess(Object response) {

                    try {
                        JSONObject res = new JSONObject(response.toString());
                        JSONObject device = res.getJSONObject("data");
                        // The device id is taken from data.id of the response and stored before it
                        // is used.
                        CustomerStore.instance.setDeviceId(device.getString("id"));

                        // The language update needs the device id, so it is chained inside this
                        // success path and skipped when the stored id is empty.
                        if (!CustomerStore.instance.getDeviceId().isEmpty()) {

                            new UtilitiesService().changeLanguage(
                                    CustomerStore.instance.getDeviceId(),
                                    LanguageManager.getInstance().getLocaleTag(),
                                    new ResponseCallback() {
                                        @Override
                                        public void onError(Object error) {
                                            AppUtilsKt.logObject(error);
                                        }

                                        @Override
                                        public void onSuccess(Object response) {
                                        }
                                    });
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Order matters: the views are built before data loads, and listeners are attached last.
     */
    @Override
    public void start() {
        conceptListView.setupViews();

        conceptListView.loadData();

        conceptListView.registerListeners();
    }
}
