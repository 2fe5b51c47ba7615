/*
 * Binds fifteen views of an inflated BoyFragment layout into the fragment's fields by resource id,
 * and clears those same fields on unbind. The constructor resolves each id against the source view
 * and assigns the result straight into the target. unbind then nulls the fields and drops the
 * target reference, so the fragment holds no views after it. Construct this on the UI thread once
 * the layout exists, and call unbind at most once per instance.
 */
package d.lichao.bigmaibook.bookcity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class BoyFragment_ViewBinding implements Unbinder {
  private BoyFragment target;

  /**
   * Each required lookup fails with an exception naming the quoted field if the id is absent under
   * source. The typed lookups also fail if the found view is not of the given class. The last four
   * fields are plain View, so no class is checked for them.
   */
  @UiThread
  public BoyFragment_ViewBinding(BoyFragment target, View source) {
    this.target = target;

    target.boy_viewpager = Utils.findRequiredViewAsType(source, R.id.boy_looperView, "field 'boy_viewpager'", ViewPager.class);
    target.boyImageview = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_imageview, "field 'boyImageview'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_name, "field 'bookName'", TextView.class);
    target.bookDescribe = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_describe, "field 'bookDescribe'", TextView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_author, "field 'bookAuthor'", TextView.class);
    target.bookScore = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_score, "field 'bookScore'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.boy_constraintLayout, "field 'layout'", RelativeLayout.class);
    target.viewPager_two = Utils.findRequiredViewAsType(source, R.id.boy_looperView_two_vp, "field 'viewPager_two'", ViewPager.class);
    target.boyDotviewTwo = Utils.findRequiredViewAsType(source, R.id.boy_dotview_two, "field 'boyDotviewTwo'", LinearLayout.class);
    target.bookcityBoyHotRv = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_hot_rv, "field 'bookcityBoyHotRv'", RecyclerView.class);
    target.boyrecommend_rv = Utils.findRequiredViewAsType(source, R.id.boyrecommend_rv, "field 'boyrecommend_rv'", RecyclerView.class);
    target.viewOne = Utils.findRequiredView(source, R.id.middle_dot_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.middle_dot_two, "field 'viewTwo'");
    target.topOne = Utils.findRequiredView(source, R.id.dot_one, "field 'topOne'");
    target.topTwo = Utils.findRequiredView(source, R.id.dot_two, "field 'topTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the member before clearing fields makes the null check
    // the guard against a second unbind call.
    BoyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any BoyFragment code that still reads one of these fields, such as
    // a delayed callback, gets null rather than a detached view.
    target.boy_viewpager = null;
    target.boyImageview = null;
    target.bookName = null;
    target.bookDescribe = null;
    target.bookAuthor = null;
    target.bookScore = null;
    target.layout = null;
    target.viewPager_two = null;
    target.boyDotviewTwo = null;
    target.bookcityBoyHotRv = null;
    target.boyrecommend_rv = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.topOne = null;
    target.topTwo = null;
  }
}
