// Stand-in for OkGo (com.lzy.okgo.request.base.Request): shared request builder; turns url, params and tag into an OkHttp call.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    /** Builds the OkHttp request; throws IllegalArgumentException for a bad url. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Sends the request. onStart runs first, then onSuccess (2xx) or onError (IOException,
     * non-2xx, or a body that could not be read), then onFinish: all on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        OkGo.runOnMain(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(-1, null, e), null);
            return;
        }
        Call sent = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().getCalls().add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(-1, null, e), call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    T body = callback.convertResponse(raw);
                    response = raw.isSuccessful() ? Response.success(raw.code(), body)
                            : Response.error(raw.code(), body, new IOException("HTTP " + raw.code() + " " + raw.message()));
                } catch (Throwable e) {
                    response = Response.error(raw.code(), null, e);
                } finally {
                    raw.close();
                }
                deliver(callback, response, call);
            }
        });
    }

    /** A call cancelled by OkGo.cancelTag before its answer reaches the main thread delivers nothing. */
    private void deliver(final AbsCallback<T> callback, final Response<T> response, final Call call) {
        OkGo.runOnMain(() -> {
            if (call != null && OkGo.getInstance().getCalls().remove(call) && call.isCanceled()) {
                return;
            }
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
