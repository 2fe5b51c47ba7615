// Stand-in for OkGo (com.lzy.okgo.callback.AbsCallback): the request life cycle a callback sees, all on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
        Log.d("OkGo", "start " + request.getUrl());
    }

    public abstract void onSuccess(Response<T> response);

    /** Network failure or a non-2xx answer. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    /** After onSuccess or onError. */
    public void onFinish() {
        Log.d("OkGo", "finish");
    }

    /** Reads the body on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
