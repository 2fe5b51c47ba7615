/*
 * Ties a view to a model: the constructor keeps the activity behind a weak reference and stores
 * the view, then calls initModel so subclasses create mModel with both in place. After destroy,
 * mModel and mView are both null.
 */
package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.StringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import dalvenix.tjtech.cc.core.common.Constants;

public abstract class BasePresenter<V extends BaseView, M extends Model> implements Presenter {
    protected M mModel;
    protected V mView;
    /**
     * The reference is weak so the presenter does not keep a finished activity alive; get()
     * returns null once it has been collected.
     */
    protected Reference<Activity> mContext;

    public BasePresenter(V view, Activity context) {
        this.mContext = new WeakReference<>(context);
        this.mView = view;
        this.initModel();
    }

    protected abstract void initModel();

    @Override
    public void start() {
    }

    /**
     * Sends the LOGINGCHANG action to any receivers registered for it, then finishes the current
     * activity.
     */
    public void loginOut() {
        this.getContext().sendBroadcast(new Intent(Constants.LOGINGCHANG));
        this.getContext().finish();
    }

    protected void showMessage(@StringRes int stringId) {
        // The message is skipped once the activity has been collected.
        if (this.isContextAlive()) {
            this.mView.showMessage(this.getContext().getString(stringId));
        }

    }

    public void destroy() {
        if (this.mModel != null) {
            this.mModel.destroy();
            this.mModel = null;
        }
        if (this.mView != null) {
            this.mView = null;
        }

    }

    protected boolean isContextAlive() {
        return this.mContext.get() != null;
    }

    protected Activity getContext() {
        return this.mContext.get();
    }
}
