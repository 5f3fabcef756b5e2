package unnamed;

/**
 * Null checks of the Dagger components.
 */
public final class Preconditions {

    public static <T> T nonNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T nonNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
