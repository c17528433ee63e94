/*
 * Tests whether a string exactly equals the held store's id; StoreModifierFilter runs it over a
 * group's excluded locations after converting them to text.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Store;

final public class StoreIdPredicate implements io.reactivex.functions.Predicate {

    final public Store store;

    public StoreIdPredicate(final Store store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        final String s = (String)obj;
        return s.equals(this.store.getId());
    }
}
