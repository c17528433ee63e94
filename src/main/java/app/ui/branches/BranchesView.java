/*
 * Screen operations the branches presenter calls: showing the store list or one store, errors,
 * moving the map camera and setting a row's selection.
 */
package app.ui.branches;

import app.base.MvpView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

public interface BranchesView extends MvpView<BranchesPresenter> {

    void showStores(LinkedList<Store> stores);

    void showStore(Store store);

    void showError(String message);

    void moveCamera(LatLng latLng);

    void setStoreSelected(boolean isSelected, int position);

}
