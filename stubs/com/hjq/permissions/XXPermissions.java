// Stand-in for XXPermissions. It answers from Android's own permission state:
//   MANAGE_EXTERNAL_STORAGE  the app op behind Environment.isExternalStorageManager(), asked the way
//                            that method asks it (it can't be called itself where no external
//                            storage directory is set up); below API 30: READ and WRITE_EXTERNAL_STORAGE
//   SYSTEM_ALERT_WINDOW      Settings.canDrawOverlays() (granted below API 23)
//   REQUEST_INSTALL_PACKAGES PackageManager.canRequestPackageInstalls() (granted below API 26)
//   any other name           Context.checkSelfPermission()
// request() calls onGranted(all, true) at once when everything is granted. Otherwise it asks:
// runtime permissions through ActivityCompat.requestPermissions on the Activity behind the context,
// special ones by starting their Settings screen (from a non-Activity context in a new task). It
// then checks again when the Activity resumes after having paused (with no Activity: when any of
// the app's activities resumes) and reports onGranted for what is granted (allGranted false if
// not all) and onDenied(refused, false) for the rest. Nothing is granted by this class itself.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final int REQUEST_CODE = 1025;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                    int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                            context.getApplicationInfo().uid, context.getPackageName());
                    if (mode == AppOpsManager.MODE_DEFAULT) {
                        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                    }
                    return mode == AppOpsManager.MODE_ALLOWED;
                }
                return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Permission.SYSTEM_ALERT_WINDOW:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case Permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls();
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ResultWatcher((Application) appContext, activity, callback));
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : denied) {
            Intent settings = settingsIntent(permission);
            if (settings != null) {
                if (activity != null) {
                    activity.startActivity(settings);
                } else {
                    context.startActivity(settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (permission.equals(Permission.MANAGE_EXTERNAL_STORAGE)) {
                runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                runtime.add(permission);
            }
        }
        if (!runtime.isEmpty() && activity != null) {
            ActivityCompat.requestPermissions(activity, runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** The Settings screen that grants a special permission on this API level, or null if it is a runtime one. */
    private Intent settingsIntent(String permission) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri) : null;
            case Permission.SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case Permission.REQUEST_INSTALL_PACKAGES:
                return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            default:
                return null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Checks the permissions again once the asking Activity is back in front, then reports once. */
    private final class ResultWatcher implements Application.ActivityLifecycleCallbacks {
        private final Application application;
        private final Activity target;
        private final OnPermissionCallback callback;
        private boolean paused;

        ResultWatcher(Application application, Activity target, OnPermissionCallback callback) {
            this.application = application;
            this.target = target;
            this.callback = callback;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == target) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (target != null && (activity != target || !paused)) {
                return;
            }
            application.unregisterActivityLifecycleCallbacks(this);
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                (isGranted(activity, permission) ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == target) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
