/*
 * Sorts MenuCategory objects by ascending display order, returning the difference of the two
 * values: orders 3 and 5 give -2, so 3 comes first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public class MenuCategoryDisplayOrderComparator implements Comparator {
    @Override
    public int compare(Object item, Object other) {
        MenuCategory i1 = (MenuCategory)item;
        MenuCategory i2 = (MenuCategory)other;
        return i1.getDisplayOrder() - i2.getDisplayOrder();
    }

    public MenuCategoryDisplayOrderComparator(MenuPresenter presenter) {}
}
