/*
 * Abstract hook pairing an attached check with tag-based fragment creation, plus an optional
 * androidx factory listener that is null by default and a shared empty androidx factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactory {

    public static final androidx.fragment.app.FragmentFactory EMPTY = new androidx.fragment.app.FragmentFactory();

    public androidx.fragment.app.FragmentFactory listener = null;

    public abstract boolean isAttached();

    public abstract Fragment createFragment(String tag);
}
