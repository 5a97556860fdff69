/*
 * Forwards each request to add extra data to a virtual view's accessibility node to the owner,
 * wrapping the platform AccessibilityNodeInfo in a new NodeInfoWrapper on each call.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegateBridge extends BaseAccessibilityDelegate {
    public AccessibilityDelegateBridge(DelegateOwner delegateOwner) {
        super(delegateOwner);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        owner.addExtraDataToAccessibilityNodeInfo(virtualViewId, new NodeInfoWrapper(info), extraDataKey, arguments);
    }
}
