package com.valronia.app.shebao.myself.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valronia.app.shebao.R;
import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.g;
import com.yanzhenjie.permission.i;

import java.util.List;

public final class PermissionRationale implements g {

    @Override
    public void a(Context context, final List<String> permissions, final i executor) {
        // The message lists the entries of e.a(context, permissions) one per line.
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", e.a(context, permissions)));
        com.yanzhenjie.a.a.a(context).a(false).a(R.string.title_dialog).a(message)
                .a(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The resume button calls executor.b() and the cancel button calls
                        // executor.c().
                        executor.b();
                    }
                })
                .b(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.c();
                    }
                })
                .b();
    }
}
