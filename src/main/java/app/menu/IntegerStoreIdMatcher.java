/*
 * Tests whether an Integer location id, written as decimal text, equals the held store's id;
 * ModifierItemStorePredicate uses it on each excluded location.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Store;

final public class IntegerStoreIdMatcher implements io.reactivex.functions.Predicate {

    final public Store store;

    public IntegerStoreIdMatcher(final Store store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        final Integer value = (Integer)obj;
        return value.toString().equals(this.store.getId());
    }

}
