/*
 * Orders modifier groups ascending by display order, using the difference of the two values; the
 * presenter passed to the constructor is not kept.
 */
package app.orderhistory;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public class ModifierGroupOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ModifierGroup g1 = (ModifierGroup) o1;
        ModifierGroup g2 = (ModifierGroup) o2;

        return g1.getAttributes().getDisplayOrder() - g2.getAttributes().getDisplayOrder();
    }

    public ModifierGroupOrderComparator(OrderHistoryPresenter2 presenter) {}
}
