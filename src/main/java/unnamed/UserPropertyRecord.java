/*
 * Immutable record of a named user property. The constructor rejects a null or empty packageName
 * or name with IllegalArgumentException, and a null value with NullPointerException, before
 * storing anything; origin and creationTimestamp are not checked.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class UserPropertyRecord {
    public final long creationTimestamp;
    public final String packageName;
    public final String origin;
    public final String name;
    public final Object value;

    public UserPropertyRecord(String packageName, String origin, String name, long creationTimestamp, Object value) {
        Preconditions.checkNotEmpty(packageName);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.packageName = packageName;
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
    }
}
