package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * True when a modifier group cannot be served at the location, either directly or through one of
 * its selected items.
 */
public final class ModifierGroupLocationFilter implements p.c.k.d {
  public final String location;

  public ModifierGroupLocationFilter(String loc) {
    this.location = loc;
  }

  @Override
  public final boolean a(Object obj) {
    // Only selected items count, so an excluded item the customer never picked does not block the
    // group.
    ModifierGroup group = (ModifierGroup) obj;
    // the group itself is excluded at the location
    boolean groupExcluded = (Boolean) p.c.d.d(group.getAttributes().getExcludedLocations()).e(Object::toString)
        .b(new ExcludedLocationMatcher(location)).a();
    // a selected item of the group is excluded at the location
    boolean itemExcluded = (Boolean) p.c.d.d(group.getModifierItems()).c(ModifierItemSelectedCheck.INSTANCE)
        .b(new ModifierItemLocationFilter(location)).a();
    return groupExcluded || itemExcluded;
  }
}
