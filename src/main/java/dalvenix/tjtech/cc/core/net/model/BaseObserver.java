/*
 * Turns each parsed BaseResponseModel from an RxJava stream into success or error callbacks for
 * subclasses. A response whose errorCode equals HttpConfig.code counts as success and hands over
 * its data, plus paging info when present. Any other code, and every stream error, becomes a
 * ModeErrorMessage passed to onAttachError. The subscription is kept from onSubscribe and disposed
 * in onComplete.
 */
package dalvenix.tjtech.cc.core.net.model;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import dalvenix.tjtech.cc.core.net.HttpConfig;
import dalvenix.tjtech.cc.core.utils.T;

/**
 * 文件名称：BaseObserver
 * 摘要：网络请求回调
 */
public abstract class BaseObserver<E> implements Observer<BaseResponseModel<E>> {
    Disposable mDisposable;

    protected BaseObserver() {

    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(BaseResponseModel<E> model) {
        // A null model is dropped, and neither callback runs.
        if (model != null) {
            String datacode = model.getErrorCode();
            Log.e("datacode", HttpConfig.code + "----->" + datacode);
            // Example: errorCode "0" matches the default HttpConfig.code and takes the success
            // path.
            if (datacode.equals(HttpConfig.code)) {
                //访问成功
                onAttachSuccess(model.getData());
                Log.e("datasucessful", new Gson().toJson(model.getData()));
                // The paging callback runs after the data callback, and only when paging info is
                // present.
                if (model.getPaginate() != null) {
                    onPaginateSuccess(model.getPaginate());
                }
            } else {
                //访问失败
                BaseResponseModel.ModeErrorMessage errorMessage = new BaseResponseModel.ModeErrorMessage();
                errorMessage.setMessage(model.getMessage());
                errorMessage.setErrorCode(model.getErrorCode());
                onAttachError(errorMessage);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseResponseModel.ModeErrorMessage errorMessage = new BaseResponseModel.ModeErrorMessage();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // A 502 gets a fixed message; any other status gets its number as text, e.g. "404".
            if (httpException.code() == 502) {
                errorMessage.setMessage("当前服务不可用，请稍后重试！");
            } else {
                errorMessage.setMessage(String.valueOf(httpException.code()));
            }
        } else if (e instanceof ConnectException) {
            errorMessage.setMessage("请检查您的网络是否连接！");
        } else if (e instanceof SocketTimeoutException) {
            errorMessage.setMessage("服务器连接超时");
        } else if (e instanceof NoRouteToHostException) {
            errorMessage.setMessage("似乎断线了哦，稍后重试！");
        } else if (e instanceof UnknownHostException) {
            errorMessage.setMessage("似乎断线了哦，稍后重试！");
        } else {
            // Other errors use their own message, which may be null.
            errorMessage.setMessage(e.getMessage());
        }
        onAttachError(errorMessage);
    }

    @Override
    public void onComplete() {
        // Does nothing if the subscription is already disposed.
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                return;
            }
            mDisposable.dispose();
        }
    }

    protected abstract void onAttachSuccess(E data);

    protected abstract void onPaginateSuccess(BaseResponseModel.Paginate paginate);

    /**
     * Subclasses can override this to handle errors themselves instead of the default message
     * display.
     */
    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
        //Toast展示错误原因
        T.showShort(errorMessage.getMessage());
    }
}
