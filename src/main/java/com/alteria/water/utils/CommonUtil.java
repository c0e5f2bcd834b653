package com.alteria.water.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions declared in the manifest.
 */
public class CommonUtil {

    private static final int REQUEST_PERMISSION_CODE = 1001;

    /**
     * @return every permission the manifest requests (uses-permission), or an empty array
     */
    public static String[] allPermissionInManifest(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("CommonUtil", "" + e);
        }
        return new String[0];
    }

    /**
     * Asks for the dangerous permissions among perms that are not granted yet, with request code
     * REQUEST_PERMISSION_CODE.
     *
     * @return how many were asked for; 0 means everything is already granted
     */
    public static int requestPermission(Activity activity, String[] perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (isDangerous(activity, perm)
                    && ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            return 0;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        return missing.size();
    }

    private static boolean isDangerous(Activity activity, String permission) {
        try {
            PermissionInfo info = activity.getPackageManager().getPermissionInfo(permission, 0);
            int base;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                base = info.getProtection();
            } else {
                base = info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
            }
            return base == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // not a platform permission (e.g. a vendor push permission)
            return false;
        }
    }
}
