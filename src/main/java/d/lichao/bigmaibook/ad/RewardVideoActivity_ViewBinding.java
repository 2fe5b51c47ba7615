/*
 * ButterKnife binding that finds the three header views by id under a root view and assigns them
 * to the activity's fields. unbind nulls those fields and drops the activity reference.
 */
package d.lichao.bigmaibook.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class RewardVideoActivity_ViewBinding implements Unbinder {
  private RewardVideoActivity target;

  @UiThread
  public RewardVideoActivity_ViewBinding(RewardVideoActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardVideoActivity_ViewBinding(RewardVideoActivity target, View source) {
    this.target = target;

    target.expressionBack = Utils.findRequiredViewAsType(source, R.id.expression_back, "field 'expressionBack'", ImageView.class);
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressionBack = null;
    target.headName = null;
    target.titleBar = null;
  }
}
