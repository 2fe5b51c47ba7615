/*
 * Connects NewArrivalFragment to its inflated layout. The constructor looks up sixteen views by
 * resource ID and stores each in the matching fragment field, and unbind sets all sixteen back to
 * null. The instance keeps the fragment in target between those two calls, and a null target marks
 * a binding that has already been cleared.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class NewArrivalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private NewArrivalFragment target;

  /**
   * Runs when ButterKnife.bind(this, view) is called in onCreateView, with the fragment and the
   * root view just inflated.
   */
  @UiThread
  public NewArrivalFragment_ViewBinding(NewArrivalFragment target, View source) {
    this.target = target;

    // Each lookup uses the same ID as the field's @BindView. findRequiredViewAsType throws if the
    // view is missing or of a different type, and the quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_imageview, "field 'imageView'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_name, "field 'bookName'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_describe, "field 'describe'", TextView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_author, "field 'bookAuthor'", TextView.class);
    target.bookScore = Utils.findRequiredViewAsType(source, R.id.bookcity_boy_score, "field 'bookScore'", TextView.class);
    target.boyLayout = Utils.findRequiredViewAsType(source, R.id.boy_constraintLayout, "field 'boyLayout'", RelativeLayout.class);
    target.newArrialRecommend = Utils.findRequiredViewAsType(source, R.id.newArrial_recommend, "field 'newArrialRecommend'", TextView.class);
    target.newArrialRecommendRightArrow = Utils.findRequiredViewAsType(source, R.id.newArrial_recommend_right_arrow, "field 'newArrialRecommendRightArrow'", ImageView.class);
    target.newArrialRecommendGuyan = Utils.findRequiredViewAsType(source, R.id.newArrial_recommend_guyan, "field 'newArrialRecommendGuyan'", LinearLayout.class);
    target.recommend_rv = Utils.findRequiredViewAsType(source, R.id.newArrial_recommend_rv, "field 'recommend_rv'", RecyclerView.class);
    target.guyan_rv = Utils.findRequiredViewAsType(source, R.id.newArrial_guyan_rv, "field 'guyan_rv'", RecyclerView.class);
    target.xianyan_rv = Utils.findRequiredViewAsType(source, R.id.newArrial_xianyan_rv, "field 'xianyan_rv'", RecyclerView.class);
    target.newArrialYanqing = Utils.findRequiredViewAsType(source, R.id.newArrial_yanqing, "field 'newArrialYanqing'", TextView.class);
    target.newArrialRecommendYanqing = Utils.findRequiredViewAsType(source, R.id.newArrial_recommend_yanqing, "field 'newArrialRecommendYanqing'", LinearLayout.class);
    target.guyan_layout = Utils.findRequiredViewAsType(source, R.id.guyan_layout, "field 'guyan_layout'", RelativeLayout.class);
    target.xianyan_layout = Utils.findRequiredViewAsType(source, R.id.xianyan_layout, "field 'xianyan_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewArrivalFragment target = this.target;
    // A second call throws instead of repeating the work, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding stops referring to the fragment even while the
    // fields below are being reset.
    this.target = null;

    // Nulling every field leaves the fragment with no reference to views of the destroyed layout.
    target.imageView = null;
    target.bookName = null;
    target.describe = null;
    target.bookAuthor = null;
    target.bookScore = null;
    target.boyLayout = null;
    target.newArrialRecommend = null;
    target.newArrialRecommendRightArrow = null;
    target.newArrialRecommendGuyan = null;
    target.recommend_rv = null;
    target.guyan_rv = null;
    target.xianyan_rv = null;
    target.newArrialYanqing = null;
    target.newArrialRecommendYanqing = null;
    target.guyan_layout = null;
    target.xianyan_layout = null;
  }
}
