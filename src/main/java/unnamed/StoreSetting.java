package unnamed;

/**
 * A setting of the locking store.
 */
public class StoreSetting {
}
