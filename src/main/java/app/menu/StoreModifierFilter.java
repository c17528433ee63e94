package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps a modifier group to its modifier items that the given store excludes.
 */
public final class StoreModifierFilter implements Function {

    public final Store store;

    public StoreModifierFilter(final Store store) {
        this.store = store;
    }

    @Override
    public final Object apply(final Object o) {
        Store store = this.store;
        ModifierGroup modifierGroup = (ModifierGroup) o;
        // With no store there is nothing to match against, so an empty list is returned.
        if (store == null) {
            return new ArrayList<>();
        }
        // Whether the group lists this store among its excluded locations
        boolean groupExcluded = (Boolean) Observable.fromIterable(modifierGroup.getExcludedLocations()).map(Object::toString).any(new StoreIdPredicate(store)).blockingGet();
        List list = modifierGroup.getModifierItems();
        // When the whole group excludes this store, every item of the group is excluded.
        if (groupExcluded) {
            return list;
        }
        // Keep the items whose own excluded locations contain this store, collected into a list
        Observable filtered = Observable.fromIterable(list).filter(new ModifierItemStorePredicate(store));
        // Block until the list is complete; an error raised while collecting is rethrown to the
        // caller instead of returning a partial list.
        return (List) filtered.toList().blockingGet();
    }

}
