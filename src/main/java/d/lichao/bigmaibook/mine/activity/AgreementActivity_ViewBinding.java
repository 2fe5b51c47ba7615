/*
 * Fills AgreementActivity's four view fields from a view tree and clears them again. The
 * one-argument constructor searches the activity's window decor view. unbind nulls the fields and
 * may run only once.
 */
package d.lichao.bigmaibook.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The decor view holds the content set by setContentView, so the views are only found after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view has another type, so a
    // layout change surfaces here rather than as a later null.
    target.mineAgree = Utils.findRequiredViewAsType(source, R.id.mine_agree, "field 'mineAgree'", TextView.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAgree = null;
    target.headBack = null;
    target.headName = null;
    target.tvTitle = null;
  }
}
