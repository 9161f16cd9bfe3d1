// Stand-in for okhttputils' string callback, called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);

    /** Runs after onResponse or onError. */
    public void onAfter(int id) {
    }
}
