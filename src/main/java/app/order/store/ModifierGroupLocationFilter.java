package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * True when a modifier group cannot be served at the location, either directly or through one of
 * its selected items.
 */
public final class ModifierGroupLocationFilter implements io.reactivex.functions.Predicate {
  public final String location;

  public ModifierGroupLocationFilter(String loc) {
    this.location = loc;
  }

  @Override
  public final boolean test(Object obj) {
    // Only selected items count, so an excluded item the customer never picked does not block the
    // group.
    ModifierGroup group = (ModifierGroup) obj;
    // the group itself is excluded at the location
    boolean groupExcluded = (Boolean) io.reactivex.Observable.fromIterable(group.getAttributes().getExcludedLocations()).map(Object::toString)
        .any(new ExcludedLocationMatcher(location)).blockingGet();
    // a selected item of the group is excluded at the location
    boolean itemExcluded = (Boolean) io.reactivex.Observable.fromIterable(group.getModifierItems()).filter(ModifierItemSelectedCheck.INSTANCE)
        .any(new ModifierItemLocationFilter(location)).blockingGet();
    return groupExcluded || itemExcluded;
  }
}
