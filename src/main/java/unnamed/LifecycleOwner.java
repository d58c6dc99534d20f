package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Gives callers the Lifecycle of the implementing object.
 */
public interface LifecycleOwner {
    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    Lifecycle getLifecycle();
}
