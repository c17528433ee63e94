package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Predicate that keeps only modifier items whose attributes are marked selected; the argument must
 * be a ModifierItem.
 */
public final class ModifierItemSelectedCheck implements p.c.k.d {
  public static final ModifierItemSelectedCheck INSTANCE = new ModifierItemSelectedCheck();

  @Override
  public final boolean a(Object obj) {
    return ((ModifierItem) obj).getAttributes().isSelected();
  }
}
