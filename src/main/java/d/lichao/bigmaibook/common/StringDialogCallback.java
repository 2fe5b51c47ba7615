/*
 * Abstract OkGo string callback that ties a loading dialog to one request's lifetime. onStart
 * creates and shows the dialog if the activity is still alive, and onFinish dismisses it.
 * Subclasses still handle the response itself.
 */
package d.lichao.bigmaibook.common;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

import d.lichao.bigmaibook.R;
import dalvenix.tjtech.cc.core.utils.LLoadingDialog;

/**
 * 带加载框的网络回调: 请求开始时显示加载框, 请求结束(成功或失败)后关闭.
 */
public abstract class StringDialogCallback extends StringCallback {

    private Activity activity;
    private LLoadingDialog dialog;

    public StringDialogCallback(Activity activity, String message) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // A finishing activity should not host a new dialog window, so none is created and
        // onFinish then finds nothing to dismiss.
        if (activity != null && !activity.isFinishing()) {
            dialog = new LLoadingDialog(activity, R.layout.dialog_loading);
            dialog.showLoading(false);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The null check covers starts that created no dialog, and the finishing check skips
        // dismissing while the activity's window is being torn down.
        if (dialog != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
