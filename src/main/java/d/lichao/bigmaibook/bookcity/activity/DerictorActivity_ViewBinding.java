/*
 * Connects DerictorActivity's view fields to the views found under a root view, and routes
 * back-button clicks to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. The findRequired calls throw if an id is absent or the view has another type.
 * unbind reverses the setup: it nulls each field and detaches the click listener.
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

import d.lichao.bigmaibook.R;

public class DerictorActivity_ViewBinding implements Unbinder {
  private DerictorActivity target;

  /**
   * Held so that unbind can detach the listener after the target's headBack field has been
   * cleared.
   */
  private View headBackView;

  @UiThread
  public DerictorActivity_ViewBinding(DerictorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DerictorActivity_ViewBinding(final DerictorActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this id, for the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    // DebouncingOnClickListener filters out a rapid repeat click, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.derictor_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.derictor_state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DerictorActivity target = this.target;
    // target also acts as the bound flag: it is cleared on the next line, so any later unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headName = null;
    target.recyclerView = null;
    target.state = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
