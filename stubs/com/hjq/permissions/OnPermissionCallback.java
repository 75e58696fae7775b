// Stand-in for XXPermissions' OnPermissionCallback: onGranted gets the granted permissions and
// whether that is all of them; onDenied (empty by default) gets the ones still refused.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
