package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import p.c.h_2;
import p.c.i.a;

/**
 * Maps a modifier group to the modifier items to show for the given store.
 */
public final class StoreModifierFilter implements p.c.k.c_2 {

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
        boolean groupExcluded = (Boolean) p.c.d.d(modifierGroup.getExcludedLocations()).e(Object::toString).b(new StoreIdPredicate(store)).a();
        List list = modifierGroup.getModifierItems();
        // When the whole group excludes this store, its item list is returned unfiltered.
        if (groupExcluded) {
            return list;
        }
        // Keep the items whose own excluded locations contain this store, collected into a list
        p.c.d filtered = p.c.d.d(list).c(new ModifierItemStorePredicate(store));
        Objects.requireNonNull(filtered);
        // Validates the initial list capacity of 16 before the collecting step.
        p.c.l.b.b.a(16, "capacityHint");
        p.c.l.d.c_2 observer = new p.c.l.d.c_2<>();
        try {
            ArrayList collection;
            try {
                // Allocation failure is routed to the observer as an error rather than thrown
                // here.
                collection = new ArrayList<>(16);
            } catch (Throwable e) {
                c.u.e.a.c.m_2.Z(e);
                p.c.l.a.b.error(e, (h_2) observer);
                collection = null;
            }
            if (collection != null) {
                filtered.a(new p.c.l.e.a.k_2<>(observer, collection));
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            c.u.e.a.c.m_2.Z(e);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(e);
            throw wrapped;
        }
        // Block until the list is complete
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                // On interrupt, the wait is marked cancelled and the upstream disposed before
                // rethrowing.
                observer.d = true;
                a upstream = observer.c;
                if (upstream != null) {
                    upstream.dispose();
                }
                throw p.c.l.g.b.a(e);
            }
        }
        Throwable error = observer.b;
        // An error raised while collecting is rethrown to the caller instead of returning a
        // partial list.
        if (error != null) {
            throw p.c.l.g.b.a(error);
        }
        return (List) observer.a;
    }

}
