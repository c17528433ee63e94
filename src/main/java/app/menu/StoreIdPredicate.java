package app.menu;

import com.ixravel.solosdk.api.models.objects.Store;

/**
 * Matches when the given string equals the store's id exactly.
 */
final public class StoreIdPredicate implements p.c.k.d {

    final public Store store;

    public StoreIdPredicate(final Store store) {
        this.store = store;
    }

    @Override
    public final boolean a(Object obj) {
        final String s = (String)obj;
        return s.equals(this.store.getId());
    }
}
