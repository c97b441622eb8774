// Stand-in for XXPermissions' callback (com.hjq.permissions, not served here): told which permissions are
// granted and which are denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
