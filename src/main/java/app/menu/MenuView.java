/*
 * Declares the screen side of the menu's MVP pairing, typed to MenuAdapterView through MvpView:
 * messages and errors, category and item display, recent, popular and favorite lists, store and
 * campaign display, selection, loading state and the total price. MenuItemsLoadCallback calls
 * showCategories once every category reply has been stored.
 */
package app.menu;

import android.widget.ImageView;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;
import java.util.List;

public interface MenuView extends MvpView<MenuAdapterView> {
    void showMessage(String message);
    void showError(String message);
    void showNotice(String message);
    void showCategory(MenuCategory category);
    void addItem(MenuCategory category, MenuItem item);
    void removeItem(MenuItem item);
    void moveItem(MenuCategory category, MenuItem item);
    void showItemDetail(MenuItem item);
    void showRecentItems(LinkedList<MenuItem> recentItems);
    void showFavorites(boolean showNames, LinkedList<Favorite> favoriteItems);
    void showPopularItems(LinkedList<MenuItem> popularItems);
    void showMenuItems(LinkedList<MenuItem> displayedItems);
    void showStore(Store selectedStore);

    void loadItemImage(MenuItem item, ImageView imageView);

    /**
     * MenuItemsLoadCallback passes the presenter's categories list itself, the same object it
     * refills in place.
     */
    void showCategories(boolean showTitles, LinkedList<MenuCategory> categories);
    void showCampaign(Campaign campaign);
    void showCampaigns(List<Campaign> campaigns);
    void setCategoryAt(int index, MenuCategory category);
    void setSelectedIndex(int index);
    void showLoading();
    void onLoadFinished();
    void setTitleVisible(boolean titleVisible, String categoryTitle);
    void showConfirm(String message, String action);
    void setItemEnabled(boolean itemEnabled, int index);
    void showTotal(double price);
}
