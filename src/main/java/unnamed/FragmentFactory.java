package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactory {

    public static final FragmentCreator EMPTY = new FragmentCreator();

    /**
     * Starts null rather than EMPTY, so callers must check before use.
     */
    public FragmentCreator listener = null;

    public abstract boolean isAttached();

    public abstract Fragment createFragment(String tag);
}
