/*
 * Connects Mine_Fragment's annotated fields and its onViewClicked method to the views of an
 * inflated layout, and can undo this once. The constructor looks up each id in source and assigns
 * the matching field. It attaches debouncing click listeners to mine_edit, mine_loginOut and
 * qq_unlogin that forward to onViewClicked, and keeps those three views so unbind can detach the
 * listeners. unbind clears every field, removes the listeners and fails if it is called a second
 * time.
 */
package d.lichao.bigmaibook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import d.lichao.bigmaibook.R;

public class Mine_Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private Mine_Fragment target;

    /**
     * These are kept only so that unbind can remove their click listeners.
     */
    private View mineEditView;
    private View qqUnloginView;
    private View mineLoginOutView;

    @UiThread
    public Mine_Fragment_ViewBinding(final Mine_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the description string names the field in that error.
        target.headPic = Utils.findRequiredViewAsType(source, R.id.mine_headImage, "field 'headPic'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.mine_username, "field 'userName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_edit, "field 'mineEdit' and method 'onViewClicked'");
        target.mineEdit = Utils.castView(view, R.id.mine_edit, "field 'mineEdit'", TextView.class);
        mineEditView = view;
        // DebouncingOnClickListener ignores further clicks from any bound view until it re-enables
        // itself on a later main-thread post, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recycleview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mine_loginOut, "field 'loginOut' and method 'onViewClicked'");
        target.loginOut = Utils.castView(view, R.id.mine_loginOut, "field 'loginOut'", TextView.class);
        mineLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_unlogin, "field 'qqLogin' and method 'onViewClicked'");
        target.qqLogin = Utils.castView(view, R.id.qq_unlogin, "field 'qqLogin'", TextView.class);
        qqUnloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.qqIcon = Utils.findRequiredViewAsType(source, R.id.qq_loginIcon, "field 'qqIcon'", ImageView.class);
        target.login_layout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Mine_Fragment target = this.target;
        // This guard makes unbind one-shot, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headPic = null;
        target.userName = null;
        target.mineEdit = null;
        target.recyclerView = null;
        target.loginOut = null;
        target.qqLogin = null;
        target.qqIcon = null;
        target.login_layout = null;

        // The listeners hold target, so they are cleared to stop the views from keeping the
        // fragment reachable.
        mineEditView.setOnClickListener(null);
        mineEditView = null;
        mineLoginOutView.setOnClickListener(null);
        mineLoginOutView = null;
        qqUnloginView.setOnClickListener(null);
        qqUnloginView = null;
    }
}
