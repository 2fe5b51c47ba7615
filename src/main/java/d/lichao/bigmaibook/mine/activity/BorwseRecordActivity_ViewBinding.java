/*
 * Connects BorwseRecordActivity to its layout. The constructor fills five view fields and routes
 * clicks on the back icon and the clear link to onViewClicked; unbind reverses both. The two
 * clickable views are also kept in fields of their own, because unbind detaches their listeners
 * after the target's fields are nulled.
 */
package d.lichao.bigmaibook.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class BorwseRecordActivity_ViewBinding implements Unbinder {
  private BorwseRecordActivity target;

  /**
   * Kept so unbind can still remove the listener after target.headBack is nulled.
   */
  private View headBackView;

  private View tvClearView;

  @UiThread
  public BorwseRecordActivity_ViewBinding(BorwseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorwseRecordActivity_ViewBinding(final BorwseRecordActivity target, View source) {
    this.target = target;

    View view;
    // Splitting the lookup from castView lets the same View both fill the field and receive the
    // listener. The message names the field and method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    // The debounced listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.borwse_rv, "field 'recyclerView'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorwseRecordActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headName = null;
    target.tvClear = null;
    target.recyclerView = null;
    target.nodata = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    headBackView.setOnClickListener(null);
    headBackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
