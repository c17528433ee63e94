package app.order.store;

import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * True when any selected modifier group of the menu item is excluded at the location.
 */
public final class MenuItemLocationFilter implements p.c.k.d {
  public final String location;

  public MenuItemLocationFilter(String location) {
    this.location = location;
  }

  @Override
  public final boolean a(Object obj) {
    // Groups with no selected item are skipped before the location check.
    return (Boolean) p.c.d.d(((MenuItem) obj).getModifierGroups()).c(ModifierGroupSelectedFilter.INSTANCE)
        .b(new ModifierGroupLocationFilter(location)).a();
  }
}
