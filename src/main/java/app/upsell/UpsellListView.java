/*
 * View side of the upsell list, tied to an UpsellView presenter; it is given the items, the
 * loading state, a total and a dismiss request.
 */
package app.upsell;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

public interface UpsellListView extends MvpView<UpsellView> {
    void showMenuItems(LinkedList<MenuItem> linkedList);

    void setLoading(boolean z);

    void showTotal(double d2);

    void dismiss();
}
