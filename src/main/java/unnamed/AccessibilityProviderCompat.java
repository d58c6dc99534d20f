/*
 * Links an Android AccessibilityNodeProvider to overridable hooks on this class. The nested
 * providers forward node creation, focus lookup and actions to the owning instance, and unwrap
 * each returned NodeInfoCompat to its info field. The no-argument constructor builds a
 * FocusNodeProvider that calls back into this instance, while the other constructor stores
 * whatever object it is given. The base hooks return null or false, so a subclass must override
 * them before the provider exposes any node or handles any action.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;
import java.util.Objects;

public class AccessibilityProviderCompat {
    public final Object provider;

    public AccessibilityProviderCompat() {
        this.provider = new FocusNodeProvider(this);
    }

    public AccessibilityProviderCompat(Object provider) {
        this.provider = provider;
    }

    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfoCompat findFocusNodeInfo(int focus) {
        return null;
    }

    public boolean performAction2(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public static class FocusNodeProvider extends NodeProvider {
        public FocusNodeProvider(AccessibilityProviderCompat owner) {
            super(owner);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            NodeInfoCompat nodeInfo = this.owner.findFocusNodeInfo(focus);
            return nodeInfo == null ? null : nodeInfo.info;
        }
    }

    public static class NodeProvider extends AccessibilityNodeProvider {
        public final AccessibilityProviderCompat owner;

        public NodeProvider(AccessibilityProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            NodeInfoCompat nodeInfo = this.owner.createNodeInfo(virtualViewId);
            return nodeInfo == null ? null : nodeInfo.info;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // Text search only checks that an owner is set and then returns null, so no nodes are
            // reported for a text query.
            Objects.requireNonNull(this.owner);
            return null;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return this.owner.performAction2(virtualViewId, action, arguments);
        }
    }
}
