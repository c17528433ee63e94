package app.di;

/** A provider which always returns a single instance. */
public final class InstanceProvider<T> implements javax.inject.Provider {

  public final T instance;

  public InstanceProvider(T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    // Returns the same instance on every call, null if constructed with null.
    return instance;
  }
}
