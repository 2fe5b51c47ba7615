/*
 * Base screen for the presenter pattern: onCreate styles the status bar, stores itself in mContext
 * and then calls the subclass's initPresenter, which is expected to assign mPresenter. The
 * BaseView callbacks that a presenter drives are implemented here: one loading dialog, created
 * lazily and shown or dismissed on the UI thread, and short messages. onDestroy dismisses the
 * dialog and destroys the presenter, so a BasePresenter drops its model and view along with the
 * screen.
 */
package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import dalvenix.tjtech.cc.core.utils.LLoadingDialog;
import dalvenix.tjtech.cc.core.utils.StringHelper;
import dalvenix.tjtech.cc.core.utils.T;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {
    /**
     * Self reference of the base type, set in onCreate before initPresenter, so a presenter built
     * there already has a usable context.
     */
    protected BaseActivity mContext;
    protected P mPresenter;
    LLoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar icon flag needs API 23, so older devices keep the theme's default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));  //设置状态栏颜色
            View decorView = window.getDecorView();  //decorView是window中的最顶层view，可以从window中获取到decorView
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; //设置状态栏字体颜色
            // This replaces all system UI visibility flags with only the light-status-bar one, so
            // dark icons are drawn on the white bar.
            decorView.setSystemUiVisibility(option);
        }
        mContext = this;
        initPresenter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // The null check covers subclasses whose initPresenter leaves mPresenter unset.
        if (mPresenter != null) mPresenter.destroy();
    }

    public abstract void initPresenter();

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so a presenter can call it from any thread; later calls reuse
        // the same dialog instead of creating another.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LLoadingDialog(mContext, R.layout.dialog_loading);
            }
            loadingDialog.showLoading(false);
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        if (StringHelper.isEmpty(message)) return;
        // Messages that StringHelper.isEmpty rejects and the literal "401" are dropped without
        // showing anything.
        if (message.equals("401")) return;
        T.showShort(message);
    }

    protected boolean getFullScreen() {
        return false;
    }

    protected boolean getCheckNetWork() {
        return true;
    }

}
