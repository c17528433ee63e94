/*
 * RxJava predicate that is true when the modifier item's excluded locations, each turned into a
 * string, contain the stored location exactly; an empty list gives false.
 */
package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

public final class ModifierItemLocationFilter implements io.reactivex.functions.Predicate {
  public final String location;

  public ModifierItemLocationFilter(String loc) {
    this.location = loc;
  }

  @Override
  public final boolean test(Object obj) {
    return (Boolean) io.reactivex.Observable.fromIterable(((ModifierItem) obj).getAttributes().getExcludedLocations()).map(Object::toString)
        .any(new LocationEqualsFilter(location)).blockingGet();
  }
}
