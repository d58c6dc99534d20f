package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform node that an {@link AccessibilityProviderCompat} hands out.
 */
public class NodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
