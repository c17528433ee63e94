/*
 * RxJava predicate that is true when at least one modifier item in the group is selected; a group
 * with no items gives false.
 */
package app.order.store;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

public final class ModifierGroupSelectedFilter implements io.reactivex.functions.Predicate {
  public static final ModifierGroupSelectedFilter INSTANCE = new ModifierGroupSelectedFilter();

  @Override
  public final boolean test(Object obj) {
    return (Boolean) io.reactivex.Observable.fromIterable(((ModifierGroup) obj).getModifierItems()).any(ModifierItemSelectedFilter.INSTANCE).blockingGet();
  }
}
