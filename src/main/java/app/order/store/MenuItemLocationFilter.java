/*
 * RxJava predicate that is true when any modifier group of the menu item has a selected item and
 * ModifierGroupLocationFilter reports it excluded at the stored location.
 */
package app.order.store;

import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class MenuItemLocationFilter implements io.reactivex.functions.Predicate {
  public final String location;

  public MenuItemLocationFilter(String location) {
    this.location = location;
  }

  @Override
  public final boolean test(Object obj) {
    return (Boolean) io.reactivex.Observable.fromIterable(((MenuItem) obj).getModifierGroups()).filter(ModifierGroupSelectedFilter.INSTANCE)
        .any(new ModifierGroupLocationFilter(location)).blockingGet();
  }
}
