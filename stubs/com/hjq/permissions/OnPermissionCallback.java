// Stand-in for the XXPermissions library (not served): result callback of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions when at least one was granted; all is true when none was refused. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the refused permissions; never is true when Android will no longer ask the user. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
