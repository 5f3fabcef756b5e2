package unnamed;

import javax.inject.Provider;

/**
 * The provider type of the Dagger components' fields.
 */
public interface LazyProvider<T> extends Provider<T> {
}
