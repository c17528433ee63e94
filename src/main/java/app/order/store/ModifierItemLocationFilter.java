package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * True when the modifier item lists the location among its excluded locations.
 */
public final class ModifierItemLocationFilter implements p.c.k.d {
  public final String location;

  public ModifierItemLocationFilter(String loc) {
    this.location = loc;
  }

  @Override
  public final boolean a(Object obj) {
    // Entries are compared through toString, so non-string entries are matched by their text form.
    return (Boolean) p.c.d.d(((ModifierItem) obj).getAttributes().getExcludedLocations()).e(Object::toString)
        .b(new LocationEqualsFilter(location)).a();
  }
}
