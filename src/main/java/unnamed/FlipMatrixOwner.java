package unnamed;

/**
 * Owns a matrix that flips what it draws.
 */
public interface FlipMatrixOwner {
}
