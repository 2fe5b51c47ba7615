/*
 * Fragment counterpart of the activity base: onCreate captures the host activity in mContext and
 * calls initPresenter, a no-op hook by default. onCreateView then inflates the layout id from
 * createContentViewResources and passes the saved state to init. The loading methods run on the
 * host's UI thread and do nothing while mContext is null. onDestroy dismisses the dialog and
 * destroys the presenter before calling the superclass.
 */
package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dalvenix.tjtech.cc.core.utils.LLoadingDialog;
import dalvenix.tjtech.cc.core.utils.T;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {
    /**
     * Host activity taken in onCreate; it stays null before that, which is why the loading methods
     * return early.
     */
    public Activity mContext;
    protected P mPresenter;
    protected View mView;
    LLoadingDialog loadingDialog = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself; mView is
        // set before init so subclass setup can look up its child views.
        mView = inflater.inflate(createContentViewResources(), container, false);
        init(savedInstanceState);
        return mView;
    }

    public void initPresenter() {
    }

    protected abstract int createContentViewResources();

    public void init(@Nullable Bundle savedInstanceState) {
    }

    public void startActivity(Class<? extends Activity> cls) {

        // The host activity serves as the Intent's context, and the call goes through
        // Fragment.startActivity(Intent).
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        if (mContext == null) return;
        mContext.runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LLoadingDialog(mContext, R.layout.dialog_loading);
            }
            // The dialog may be created while hidden, but it is shown only while isVisible() is
            // true. It is dismissed whatever the fragment's state, also from onDestroy.
            if (isVisible()) {
                loadingDialog.showLoading(false);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (mContext == null) return;
        mContext.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Unlike the activity version, empty and "401" messages are passed on without filtering.
        T.showShort(message);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (mPresenter != null) mPresenter.destroy();
        // Cleanup runs before super.onDestroy, while the fragment is still attached to its host.
        super.onDestroy();
    }
}
