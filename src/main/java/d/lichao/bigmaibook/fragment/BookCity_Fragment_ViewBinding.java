/*
 * Assigns BookCity_Fragment's annotated view fields from its inflated layout and routes clicks on
 * the classify label to onViewClicked. The constructor runs once per inflated view. unbind undoes
 * every assignment and detaches the click listener. unbind may be called only once per instance.
 */
package d.lichao.bigmaibook.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import d.lichao.bigmaibook.R;

public class BookCity_Fragment_ViewBinding implements Unbinder {
  private BookCity_Fragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's own field has
   * been cleared.
   */
  private View bookcityClassifyView;

  @UiThread
  public BookCity_Fragment_ViewBinding(final BookCity_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.editText = Utils.findRequiredViewAsType(source, R.id.bookcity_edit, "field 'editText'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.bookcity_search_layout, "field 'searchLayout'", LinearLayout.class);
    // One lookup serves both the field and the click binding, which is why the error text names
    // both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.bookcity_classify, "field 'bookcity_classify' and method 'onViewClicked'");
    target.bookcity_classify = Utils.castView(view, R.id.bookcity_classify, "field 'bookcity_classify'", TextView.class);
    bookcityClassifyView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a double
    // tap does not send two broadcasts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bookcity_tablayout, "field 'tabLayout'", XTabLayout.class);
    target.bookcityLayout = Utils.findRequiredViewAsType(source, R.id.bookcity_layout, "field 'bookcityLayout'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCity_Fragment target = this.target;
    // The target is cleared on the first call, so this check makes any repeated unbind throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editText = null;
    target.searchLayout = null;
    target.bookcity_classify = null;
    target.tabLayout = null;
    target.bookcityLayout = null;
    target.viewPager = null;

    // The listener captures target, so removing it stops the view from keeping the fragment
    // reachable.
    bookcityClassifyView.setOnClickListener(null);
    bookcityClassifyView = null;
  }
}
