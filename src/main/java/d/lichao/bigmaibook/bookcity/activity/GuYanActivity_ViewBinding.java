/*
 * Connects GuYanActivity's header, list and refresh-layout fields to the views found under a root
 * view, and routes back-arrow clicks to onViewClicked. unbind reverses this: it nulls each field
 * and detaches the listener.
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

public class GuYanActivity_ViewBinding implements Unbinder {
  private GuYanActivity target;

  /**
   * Kept so that unbind can still reach the back view after the target's headBack field has been
   * nulled.
   */
  private View headBackView;

  @UiThread
  public GuYanActivity_ViewBinding(GuYanActivity target) {
    // Uses the window's decor view as the root, so each required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuYanActivity_ViewBinding(final GuYanActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference serves both the field cast and the click
    // listener.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.guyan_rv, "field 'recyclerView'", RecyclerView.class);
    // Throws if refreshLayout is missing or not a TwinklingRefreshLayout, so the activity never
    // sees a null or wrongly typed refresh view after binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuYanActivity target = this.target;
    // this.target is cleared right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to the anonymous class that holds the
    // activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
