/*
 * Matches an Integer against the held store's id by comparing its decimal text, so 42 matches only
 * the id "42"; any non-Integer input throws ClassCastException.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Store;

final public class IntegerStoreIdPredicate implements io.reactivex.functions.Predicate {

    final public Store store;

    public IntegerStoreIdPredicate(final Store store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        final Integer value = (Integer)obj;
        return value.toString().equals(this.store.getId());
    }
}
