/*
 * Contract for a presenter that loads stores page by page, orders them by distance from the user's
 * location and tracks the selected store for the adapter and view.
 */
package app.ui.branches;

import app.base.Startable;
import app.location.LocationTracker;

import com.ixravel.branches.BranchViewHolder;
import com.ixravel.solosdk.api.models.objects.Store;

public interface BranchesPresenter extends Startable {

    void bindStore(int position, BranchViewHolder holder, boolean selected);

    void attachLocation(LocationTracker locationProvider);

    int getCount();

    void loadStores(int page);

    void selectStore(int position);

    void notifySelectedStore();

    Store getStore(int position);

    void scrollToStore(int adapterPosition);

}
