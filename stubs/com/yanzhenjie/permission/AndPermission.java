// Stand-in for AndPermission: runtime permission requests on the platform's own permission calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static SettingService permissionSetting(Context context) {
        return new SettingService(context);
    }

    /** A listed permission is denied and no rationale would be shown for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        for (String permission : denied(context, permissions)) {
            if (!(context instanceof Activity)
                    || !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Request implements RequestExecutor {

        private final Activity activity;
        private List<String> permissions;
        private Rationale rationale;
        private Action granted;
        private Action denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String[] permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        public Request rationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> deniedNow = denied(activity, permissions);
            if (deniedNow.isEmpty()) {
                granted.onAction(permissions);
                return;
            }
            if (rationale != null) {
                for (String permission : deniedNow) {
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        rationale.showRationale(activity, deniedNow, this);
                        return;
                    }
                }
            }
            execute();
        }

        /** Asks the system; its permission dialog is the device's, so the state after asking decides. */
        @Override
        public void execute() {
            activity.requestPermissions(permissions.toArray(new String[0]), 1);
            if (denied(activity, permissions).isEmpty()) {
                granted.onAction(permissions);
            } else {
                cancel();
            }
        }

        @Override
        public void cancel() {
            denied.onAction(denied(activity, permissions));
        }
    }
}
