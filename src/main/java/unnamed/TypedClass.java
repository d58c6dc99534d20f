package unnamed;

import org.jetbrains.annotations.ApiStatus;

/** Holds the runtime class of {@code T}. */
@ApiStatus.Internal
public final class TypedClass<T> {

    public final Class<T> type;

    /**
     * Stores the class as given; a null type is not rejected.
     */
    public TypedClass(Class<T> type) {
        this.type = type;
    }
}
