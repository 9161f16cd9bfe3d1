/*
 * Implements the permission library's Rationale hook. showRationale displays a dialog naming the
 * requested permissions in readable form, and the button the user picks is passed on to the given
 * RequestExecutor.
 */
package com.valronia.app.shebao.myself.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valronia.app.shebao.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class PermissionRationale implements Rationale {

    /**
     * permissions and executor are final so the anonymous button listeners can capture them.
     */
    @Override
    public void showRationale(Context context, final List<String> permissions, final RequestExecutor executor) {
        // The message lists the entries of Permission.transformText(context, permissions) one per line.
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        // Back presses and outside taps are ignored, which leaves the two buttons as the only way
        // to answer.
        AlertDialog.newBuilder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The resume button calls executor.execute() and the cancel button
                        // calls executor.cancel().
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
