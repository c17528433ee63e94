/*
 * Stateless RxJava predicate that passes a modifier item only when its attributes mark it
 * selected, so the shared INSTANCE can be reused.
 */
package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

public final class ModifierItemSelectedCheck implements io.reactivex.functions.Predicate {
  public static final ModifierItemSelectedCheck INSTANCE = new ModifierItemSelectedCheck();

  @Override
  public final boolean test(Object obj) {
    return ((ModifierItem) obj).getAttributes().isSelected();
  }
}
