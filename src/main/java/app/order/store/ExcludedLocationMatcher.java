/*
 * RxJava predicate matching a String item exactly and case-sensitively against the stored
 * location; any other item type fails the cast.
 */
package app.order.store;

public final class ExcludedLocationMatcher implements io.reactivex.functions.Predicate {
  public final String location;

  public ExcludedLocationMatcher(String location) {
    this.location = location;
  }

  @Override
  public final boolean test(Object obj) {
    return ((String) obj).equals(location);
  }
}
