/*
 * Accepts a modifier item when any Integer in its attributes' excluded locations matches the held
 * store id as text; StoreModifierFilter keeps the items it accepts.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.List;

final public class ModifierItemStorePredicate implements io.reactivex.functions.Predicate {

    final public Store store;

    public ModifierItemStorePredicate(final Store store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        final ModifierItem modifierItem = (ModifierItem)obj;
        final List<Integer> excludedLocations = modifierItem.getAttributes().getExcludedLocations();
        // Over a list, fromIterable emits synchronously, so blockingGet returns straight away; an
        // empty list yields false.
        return (Boolean) io.reactivex.Observable.fromIterable(excludedLocations).any(new IntegerStoreIdMatcher(this.store)).blockingGet();
    }
}
