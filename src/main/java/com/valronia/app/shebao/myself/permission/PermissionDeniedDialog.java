package com.valronia.app.shebao.myself.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valronia.app.shebao.R;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.j;

import java.util.List;

public final class PermissionDeniedDialog {

    private final Context context;

    public PermissionDeniedDialog(Context context) {
        this.context = context;
    }

    public void showDeniedDialog(List<String> permissions) {

        List<String> permissionNames = e.a(context, permissions);
        // The message lists the entries of e.a(context, permissions) one per line.
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // This object is created once before the dialog, so both buttons act on the same instance.
        final j setting = b_2.a(context);
        com.yanzhenjie.a.a.a(context).a(false).a(R.string.title_dialog).a(message)
                .a(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.a();
                    }
                })
                .b(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.b();
                    }
                })
                .b();
    }
}
