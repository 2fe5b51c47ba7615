/*
 * Connects SearchActivity's views to its fields, and sends clicks on the back icon and the search
 * label to its onViewClicked method, passing the clicked view so the handler can tell the two
 * apart. The one-argument constructor looks the ids up under the window's decor view, and the
 * two-argument constructor does the work. unbind runs once: it clears the six fields and both
 * listeners, and a second call throws IllegalStateException.
 */
package d.lichao.bigmaibook.bookcity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import d.lichao.bigmaibook.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * unbind clears target.headBack before it detaches the listener, so it needs this separate
   * reference to reach the view.
   */
  private View headBackView;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each id is required, and the string names the field and method in the exception thrown when
    // the layout lacks it, so a missing view fails at bind time and not later as a null.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the null check and the clearing act on the same
    // reference.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.edSearch = null;
    target.tvSearch = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.llEmptyView = null;

    // The listeners are detached after the target's fields are nulled, so no click reaches a
    // half-cleared activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
