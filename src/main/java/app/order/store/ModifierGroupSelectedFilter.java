package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * True when at least one item in the group is selected; a group with no items gives false.
 */
public final class ModifierGroupSelectedFilter implements p.c.k.d {
  public static final ModifierGroupSelectedFilter INSTANCE = new ModifierGroupSelectedFilter();

  @Override
  public final boolean a(Object obj) {
    return (Boolean) p.c.d.d(((ModifierGroup) obj).getModifierItems()).b(ModifierItemSelectedFilter.INSTANCE).a();
  }
}
