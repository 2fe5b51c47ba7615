/*
 * Binds Classify_Fragment's two RecyclerView fields to their layout views, throwing with the
 * field's name if either is missing or of another type; unbind nulls both and throws if called a
 * second time.
 */
package d.lichao.bigmaibook.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class Classify_Fragment_ViewBinding implements Unbinder {
  private Classify_Fragment target;

  @UiThread
  public Classify_Fragment_ViewBinding(Classify_Fragment target, View source) {
    this.target = target;

    // Both lists must be bound before initView assigns their layout managers and adapters.
    target.leftRecycleview = Utils.findRequiredViewAsType(source, R.id.left_recycleview, "field 'leftRecycleview'", RecyclerView.class);
    target.rightRecycleview = Utils.findRequiredViewAsType(source, R.id.right_recycleview, "field 'rightRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Classify_Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.leftRecycleview = null;
    target.rightRecycleview = null;
  }
}
