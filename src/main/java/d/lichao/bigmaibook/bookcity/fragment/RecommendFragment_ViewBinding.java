/*
 * Connects RecommendFragment's annotated view fields to the inflated layout. The constructor finds
 * each required view by id in source and assigns it to the fragment, and unbind sets all ten
 * fields, and its own target reference, back to null.
 */
package d.lichao.bigmaibook.bookcity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.recommend_right_arrow, "field 'right_arrow'", ImageView.class);
    target.wanben_rv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'wanben_rv'", RecyclerView.class);
    target.guessRv = Utils.findRequiredViewAsType(source, R.id.recommend_guess_rv, "field 'guessRv'", RecyclerView.class);
    target.looperView_viewPager = Utils.findRequiredViewAsType(source, R.id.recommend_looperView, "field 'looperView_viewPager'", ViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.recommend_dots, "field 'dots'", LinearLayout.class);
    target.viewPager_two = Utils.findRequiredViewAsType(source, R.id.recommend_looperView_two_vp, "field 'viewPager_two'", ViewPager.class);
    // The three middle dots are bound as plain View, so no type check beyond presence applies.
    target.dotView_one = Utils.findRequiredView(source, R.id.middle_dot_one, "field 'dotView_one'");
    target.dotView_two = Utils.findRequiredView(source, R.id.middle_dot_two, "field 'dotView_two'");
    target.dotView_three = Utils.findRequiredView(source, R.id.middle_dot_three, "field 'dotView_three'");
    target.wanben_layout = Utils.findRequiredViewAsType(source, R.id.recommend_constraintLayout, "field 'wanben_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.right_arrow = null;
    target.wanben_rv = null;
    target.guessRv = null;
    target.looperView_viewPager = null;
    target.dots = null;
    target.viewPager_two = null;
    target.dotView_one = null;
    target.dotView_two = null;
    target.dotView_three = null;
    target.wanben_layout = null;
  }
}
