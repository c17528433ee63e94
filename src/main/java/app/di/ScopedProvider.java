/*
 * Wraps a provider so its get() runs the delegate once and every later call returns that same
 * cached value, using double-checked locking on this object over volatile fields.
 */
package app.di;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
  /**
   * Sentinel that marks "no value yet", so a delegate that returns null still has its result
   * cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile javax.inject.Provider<T> delegate;
  public volatile Object cachedValue = UNINITIALIZED;

  public ScopedProvider(javax.inject.Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object value = cachedValue;
    if (value == UNINITIALIZED) {
      synchronized (this) {
        value = cachedValue;
        if (value == UNINITIALIZED) {
          value = delegate.get();
          // a recursive get() may already have stored a value; it must be the same one
          checkReentrantResult(cachedValue, value);
          cachedValue = value;
          // Dropping the delegate after caching lets it be collected; later calls never reach it
          // because cachedValue is set first.
          delegate = null;
        }
      }
    }
    return (T) value;
  }

  public static Object checkReentrantResult(Object currentValue, Object newValue) {
    boolean isInitialized = currentValue != UNINITIALIZED;
    if (isInitialized && currentValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentValue
              + " & "
              + newValue
              + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }
}
