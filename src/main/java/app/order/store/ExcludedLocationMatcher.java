package app.order.store;

/**
 * Exact, case-sensitive match of an excluded-location name against the location.
 */
public final class ExcludedLocationMatcher implements p.c.k.d {
  public final String location;

  public ExcludedLocationMatcher(String location) {
    this.location = location;
  }

  @Override
  public final boolean a(Object obj) {
    return ((String) obj).equals(location);
  }
}
