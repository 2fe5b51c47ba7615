/*
 * Connects WanBenActivity's back icon, title, grid and refresh layout to its fields, and sends
 * clicks on the back icon to onViewClicked, which takes no argument. unbind clears those four
 * fields and the listener, and a second call throws IllegalStateException.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import d.lichao.bigmaibook.R;

public class WanBenActivity_ViewBinding implements Unbinder {
  private WanBenActivity target;

  /**
   * unbind clears target.headBack first, so this reference is what lets it detach the listener
   * afterwards.
   */
  private View headBackView;

  @UiThread
  public WanBenActivity_ViewBinding(WanBenActivity target) {
    // The ids are searched under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanBenActivity_ViewBinding(final WanBenActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wanben_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanBenActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
