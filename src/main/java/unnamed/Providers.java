package unnamed;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scoped providers of the Dagger components: each value is made once and then kept.
 */
public final class Providers {

    public static <T> LazyProvider<T> cached(Provider<T> delegate) {
        return DoubleCheck.provider(delegate)::get;
    }
}
