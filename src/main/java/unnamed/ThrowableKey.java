/*
 * Keys SuppressedMap by the identity of a throwable, without keeping the throwable reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak key that is equal to another key of the same throwable.
 */
public final class ThrowableKey extends WeakReference<Throwable> {

    public final int hash;

    public ThrowableKey(Throwable throwable) {
        super(throwable);
        // The identity hash is stored because get() returns null once the throwable is collected,
        // and the key must still hash the same so it can be found and removed.
        hash = System.identityHashCode(throwable);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ThrowableKey)) {
            return false;
        }
        ThrowableKey other = (ThrowableKey) o;
        // Referents are compared by identity. Two cleared keys with equal hashes count as equal,
        // because both get() calls return null.
        return hash == other.hash && get() == other.get();
    }
}
