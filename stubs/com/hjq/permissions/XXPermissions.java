// Stand-in for the XXPermissions library (not served): requests Android runtime permissions through the
// activity's ActivityResultRegistry; MANAGE_EXTERNAL_STORAGE (API 30+) goes through its settings page.
// Without a ComponentActivity it reports the current state without asking.
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {

    private static int nextRequestId;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = findActivity(context);
        List<String> runtime = new ArrayList<>();
        boolean special = false;
        for (String name : permissions) {
            if (isGranted(name)) {
                continue;
            }
            if (isSpecial(name)) {
                special = true;
            } else {
                runtime.add(name);
            }
        }
        if (activity == null || (runtime.isEmpty() && !special)) {
            deliver(activity, false, callback);
        } else if (!runtime.isEmpty()) {
            requestRuntime(activity, runtime, special, callback);
        } else {
            requestSpecial(activity, callback);
        }
    }

    private void requestRuntime(final ComponentActivity activity, List<String> runtime, final boolean special,
                                final OnPermissionCallback callback) {
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(nextKey(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    if (special) {
                        requestSpecial(activity, callback);
                    } else {
                        deliver(activity, true, callback);
                    }
                }));
        launcher.get().launch(runtime.toArray(new String[0]));
    }

    private void requestSpecial(final ComponentActivity activity, final OnPermissionCallback callback) {
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(nextKey(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get().unregister();
                    deliver(activity, true, callback);
                }));
        launcher.get().launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    private void deliver(ComponentActivity activity, boolean asked, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(name)) {
                granted.add(name);
            } else {
                denied.add(name);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            if (asked) {
                for (String name : denied) {
                    if (!isSpecial(name) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        never = true;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private boolean isGranted(String name) {
        if (isSpecial(name)) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSpecial(String name) {
        // Below Android 11 this stub asks for MANAGE_EXTERNAL_STORAGE by name as an ordinary
        // runtime permission, whereas the library asks for READ_EXTERNAL_STORAGE and
        // WRITE_EXTERNAL_STORAGE in its place.
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static synchronized String nextKey() {
        return "XXPermissions#" + (nextRequestId++);
    }
}
