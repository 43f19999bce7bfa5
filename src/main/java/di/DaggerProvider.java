package di;

/**
 * The provider type of the generated component's bindings: dagger.internal.Provider under the name
 * the component declares its fields with.
 */
public interface DaggerProvider<T> extends dagger.internal.Provider<T> {
}
