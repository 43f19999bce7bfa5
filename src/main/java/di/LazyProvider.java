package di;

import dagger.internal.Provider;

/**
 * A scoped binding: the component sets provider (and instance to UNINITIALIZED); the first get()
 * builds the value through provider and every later get() returns that same value, as
 * dagger.internal.DoubleCheck does.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LazyProvider<T> implements DaggerProvider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
