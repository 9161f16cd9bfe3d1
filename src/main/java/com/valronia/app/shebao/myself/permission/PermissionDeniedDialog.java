/*
 * Shows a dialog for permissions that stay denied. It lists their readable names and offers either
 * the settings screen or cancel through AndPermission's SettingService.
 */
package com.valronia.app.shebao.myself.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valronia.app.shebao.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public final class PermissionDeniedDialog {

    private final Context context;

    public PermissionDeniedDialog(Context context) {
        this.context = context;
    }

    public void showDeniedDialog(List<String> permissions) {

        // Turns permission strings into display names; the order of this list is the order of the
        // lines in the message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        // The message lists the entries of Permission.transformText(context, permissions) one per line.
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // Fetched once before the dialog is built, so both button listeners act on the same
        // service: the settings button calls execute and the cancel button calls cancel.
        final SettingService setting = AndPermission.permissionSetting(context);
        // Not cancelable, so back presses and outside taps don't close it and the user has to pick
        // one of the two buttons.
        AlertDialog.newBuilder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.cancel();
                    }
                })
                .show();
    }
}
