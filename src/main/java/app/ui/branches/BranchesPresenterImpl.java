/*
 * Loads stores page by page from LocationService, attaches the facilities included in each
 * response, and after the last page hands the list to the view, sorted by distance once a location
 * fix exists. Location comes from a LocationTracker that reports to onLocation. The stores list is
 * shared state read by loading, sorting, selection and adapter binding; it is replaced only when
 * page 1 loads.
 */
package app.ui.branches;

import android.location.Location;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.LocationService;
import app.location.LocationTracker;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.branches.BranchViewHolder;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchesPresenterImpl implements BranchesPresenter, LocationTracker.LocationCallback {

    public final BranchesView view;

    public Location lastLocation;

    public LinkedList<Store> stores = new LinkedList<>();

    public Store selectedStore = new Store();

    public LocationTracker locationProvider;

    /**
     * view must be a BranchesActivity, because the constructor casts it and registers itself as
     * that activity's presenter.
     */
    public BranchesPresenterImpl(BranchesView view) {
        this.view = view;
        ((BranchesActivity)view).presenter = this;
    }

    @Override
    public void loadStores(int page) {

        LocationService locationService = new LocationService();

        String pageStr = String.valueOf(page);

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onError(Object error) {

                AppUtilsKt.logObject(error);
                // The body's error field may be an object or an array. The detail of the object,
                // or of the array's first element, becomes the message; otherwise the translated
                // generic message is used.
                if (error instanceof JSONObject) {

                    try {
                        Object errorObj = ((JSONObject) error).get("error");

                        String errorMsg = OrderCache.getInstance().getTranslation("an_error_occurred");

                        if (errorObj instanceof JSONObject) {
                            errorMsg = ((JSONObject) errorObj).getString("detail");
                        } else if (errorObj instanceof JSONArray) {
                            errorMsg = ((JSONArray) errorObj).getJSONObject(0).getString("detail");

                        }

                        view.showError(errorMsg);

                        // Returning keeps the generic message below from replacing the parsed one;
                        // a missing key throws JSONException and falls through to that generic
                        // message.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
            }

            @Override
            public void onSuccess(Object response) {

                try {
                    JSONObject result = new JSONObject(response.toString());
                    JSONArray storesArray = result.getJSONArray("data");
                    Pagination pagination = Pagination.parse(result);
                    if (page == 1) {// reset data only when the page is 1
                        stores = new LinkedList<>();
                    }

                    for (int i = 0; i < storesArray.length(); i++) {
                        Store store = Store.parseStore(storesArray.getJSONObject(i));
                        stores.add(store);
                    }

                    //Parse facilities
                    if(result.has("included") && !result.isNull("included")){
                        Gson gson = new Gson();
                        // Gson reads the whole included array into Facility objects through a
                        // TypeToken, because a generic LinkedList type can't be passed as a plain
                        // class.
                        LinkedList<Facility> facilities = gson.fromJson(result.getJSONArray("included").toString(), new TypeToken<LinkedList<Facility>>() {
                        }.getType());

                        // Each facility goes to every store that lists its id.
                        for (Facility f : facilities) {
                            for (Store s : stores) {
                                // Matching covers every store loaded so far, not only this page's
                                // stores.
                                if (s.getFacilitiesIds().contains(f.getId())) {
                                    s.getFacilities().add(f);
                                }
                            }
                        }
                    }

                    // The list is shown only after the last page arrives; every earlier page asks
                    // for the next one. A total of 0 stops after the first page.
                    if(pagination.getTotalPages() == 0 || page == pagination.getTotalPages()){
                        // Display Stores
                        if(stores.size() > 0 && lastLocation != null) {
                            // Reached only on the last page: with 3 total pages, pages 1 and 2
                            // each request the next page and page 3 arrives here. Sorting also
                            // shows the list.
                            sortStoresByDistance();
                        }else {
                            view.showStores(stores);
                        }
                    }else{
                        // Load next page
                        loadStores(page + 1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        locationService.enqueue(locationService.locationHandler.getStoreLocations(HeaderProvider.instance.jsonConceptHeaders(), pageStr, "facilities"), responseCallback);

    }

    @Override
    public void attachLocation(LocationTracker locationProvider) {
        // The previous tracker is stopped first so only one source keeps sending updates.
        if(this.locationProvider != null){
            this.locationProvider.stopUpdates();
        }

        this.locationProvider = locationProvider;
        // The callback is set before startUpdates so the first fix reaches onLocation.
        this.locationProvider.callback = this;
        this.locationProvider.startUpdates();
    }

    /**
     * Stores each store's distance in meters from lastLocation, then sorts ascending and shows the
     * list; without a location it sorts by the distances already stored.
     */
    public void sortStoresByDistance() {

        //calculating distances
        if (lastLocation != null) {
            for (Store store : stores) {
                Location storLocation = new Location("Store Location");
                storLocation.setLatitude(store.getAttributes().getLat());
                storLocation.setLongitude(store.getAttributes().getLng());
                double distance = lastLocation.distanceTo(storLocation);
                store.getAttributes().setDistance(distance);
            }
        }

        Collections.sort(stores, new Comparator<Store>() { //Sort in ascending order
            @Override
            public int compare(Store o1, Store o2) {
                // Compares rounded distances: 1200.4 m and 850.6 m give 1200 - 851 = 349, so the
                // first store sorts after the second.
                return (int) Math.round(o1.getAttributes().getDistance().doubleValue()) - (int) Math.round(o2.getAttributes().getDistance().doubleValue());
            }
        });

        view.showStores(stores);
    }

    @Override
    public void selectStore(int position) {
        // position must be below getCount, or LinkedList.get throws IndexOutOfBoundsException.
        this.selectedStore = stores.get(position);
        view.showStore(selectedStore);
    }

    @Override
    public int getCount() {
        return this.stores.size();
    }

    @Override
    public void bindStore(int position, BranchViewHolder holder, boolean selected) {

        Store store = null;
        // Rows past the end of the list, such as the adapter's three extra rows, bind a null store
        // and are never shown selected.
        if(position < stores.size()){
            store = stores.get(position);
        }else{
            selected = false;
        }

        holder.bind(store, selected);
    }

    @Override
    public void notifySelectedStore() {
        if(this.selectedStore != null) {
            this.view.showStore(this.selectedStore);
        }
    }

    @Override
    public Store getStore(int position) {
        return this.stores.get(position);
    }

    @Override
    public void onLocation(Location location) {

        // Whichever arrives last, the stores or this fix, triggers the sort: here if stores are
        // already loaded, otherwise at the end of loadStores. Tracking then stops, so later moves
        // don't re-sort.
        this.lastLocation = location;
        if(stores.size() > 0){
            sortStoresByDistance();
        }

        //stop tracking location
        locationProvider.stopUpdates();

        view.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void scrollToStore(int adapterPosition) {

        // Asks the view to mark that row unselected; no store state changes here.
        view.setStoreSelected(false ,adapterPosition);
    }

    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }
}
