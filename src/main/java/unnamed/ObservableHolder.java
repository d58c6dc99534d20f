/*
 * Holds a PrefsSource together with an enabled flag that starts false.
 */
package unnamed;

public class ObservableHolder {
    public final PrefsSource source;
    public boolean enabled;
    public ObservableHolder(PrefsSource source) {
        this.enabled = false;
        this.source = source;
    }
}
