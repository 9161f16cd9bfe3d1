// Stand-in for AndPermission's dialog builder: hands on to the platform AlertDialog.Builder.
package com.yanzhenjie.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a {

    private final AlertDialog.Builder builder;

    private a(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static a a(Context context) {
        return new a(context);
    }

    public a a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public a a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public a a(String message) {
        builder.setMessage(message);
        return this;
    }

    /** The positive button. */
    public a a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /** The negative button. */
    public a b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog b() {
        return builder.show();
    }
}
