/*
 * Orders MenuItem objects by ascending display order; the raw Comparator casts both arguments, so
 * anything else throws ClassCastException.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public class MenuItemDisplayOrderComparator implements Comparator {
    @Override
    public int compare(Object item, Object other) {
        MenuItem i1 = (MenuItem)item;
        MenuItem i2 = (MenuItem)other;
        return i1.getDisplayOrder() - i2.getDisplayOrder();
    }

    public MenuItemDisplayOrderComparator(MenuPresenter presenter) {}
}
