/*
 * Wires the views of a book-details screen into fields of BookDetailsActivity and later releases
 * them. The constructor looks up each view by resource id inside a source view, casts it to the
 * field's type and assigns it to the activity. Four of those views also get a debouncing click
 * listener that forwards to the activity's onViewClicked. unbind clears every field the
 * constructor set, removes those four listeners and drops the target, so it must run once and only
 * after construction.
 */
package d.lichao.bigmaibook.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BookDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been nulled; the three View fields below serve the same purpose for the other clickable views.
   */
  private View headBackView;

  private View bookdetailsNewLayoutView;

  private View bookdetailsAddbookShelfView;

  private View bookdetailsSatrtReadView;

  /**
   * Binds against the activity's window decor view, so every id looked up below must already be in
   * the activity's content when this runs, meaning after the content view is set.
   */
  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast, stored and given a listener in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap normally
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this same method; the view passed in is the only thing
        // that tells which of them was clicked.
        target.onViewClicked(v);
      }
    });
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookdetails_image, "field 'bookImage'", ImageView.class);
    target.bookDetailesName = Utils.findRequiredViewAsType(source, R.id.bookdetails_name, "field 'bookDetailesName'", TextView.class);
    target.bookDetailesAuthor = Utils.findRequiredViewAsType(source, R.id.bookdetails_author, "field 'bookDetailesAuthor'", TextView.class);
    target.bookDetailesType = Utils.findRequiredViewAsType(source, R.id.bookdetails_type, "field 'bookDetailesType'", TextView.class);
    target.bookDetailesNumber = Utils.findRequiredViewAsType(source, R.id.bookdetails_number, "field 'bookDetailesNumber'", TextView.class);
    target.bookDetailesLianzai = Utils.findRequiredViewAsType(source, R.id.bookdetails_lianzai, "field 'bookDetailesLianzai'", TextView.class);
    target.bookPingFen = Utils.findRequiredViewAsType(source, R.id.bookdetails_pingfen_top, "field 'bookPingFen'", TextView.class);
    target.bookdetailsPingfenBottom = Utils.findRequiredViewAsType(source, R.id.bookdetails_pingfen_bottom, "field 'bookdetailsPingfenBottom'", TextView.class);
    target.bookCommentsNum = Utils.findRequiredViewAsType(source, R.id.bookdetails_comment_top, "field 'bookCommentsNum'", TextView.class);
    target.bookdetailsCommentBottom = Utils.findRequiredViewAsType(source, R.id.bookdetails_comment_bottom, "field 'bookdetailsCommentBottom'", TextView.class);
    target.bookDetailesRenqi = Utils.findRequiredViewAsType(source, R.id.bookdetails_renqi_top, "field 'bookDetailesRenqi'", TextView.class);
    target.bookdetailsRenqiBottom = Utils.findRequiredViewAsType(source, R.id.bookdetails_renqi_bottom, "field 'bookdetailsRenqiBottom'", TextView.class);
    // ExpandLongTextView is a type from this package; the view at this id must be that class or a
    // subclass, or the cast fails.
    target.bookDetailesExpandText = Utils.findRequiredViewAsType(source, R.id.bookdetails_expandTextview, "field 'bookDetailesExpandText'", ExpandLongTextView.class);
    target.bookdetailsTime = Utils.findRequiredViewAsType(source, R.id.bookdetails_time, "field 'bookdetailsTime'", ImageView.class);
    target.bookdetailsNew = Utils.findRequiredViewAsType(source, R.id.bookdetails_new, "field 'bookdetailsNew'", TextView.class);
    // Second clickable view, bound and listened to the same way as head_back.
    view = Utils.findRequiredView(source, R.id.bookdetails_new_layout, "field 'bookdetailsNewLayout' and method 'onViewClicked'");
    target.bookdetailsNewLayout = Utils.castView(view, R.id.bookdetails_new_layout, "field 'bookdetailsNewLayout'", RelativeLayout.class);
    bookdetailsNewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookdetailsContents = Utils.findRequiredViewAsType(source, R.id.bookdetails_contents, "field 'bookdetailsContents'", ImageView.class);
    target.bookdetailsContentsTv = Utils.findRequiredViewAsType(source, R.id.bookdetails_contents_tv, "field 'bookdetailsContentsTv'", TextView.class);
    target.boookDerictor = Utils.findRequiredViewAsType(source, R.id.bookdetails_contents_layout, "field 'boookDerictor'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bookdetails_recommend_rv, "field 'recyclerView'", RecyclerView.class);
    // Third clickable view, bound the same way.
    view = Utils.findRequiredView(source, R.id.bookdetails_addbookShelf, "field 'bookdetailsAddbookShelf' and method 'onViewClicked'");
    target.bookdetailsAddbookShelf = Utils.castView(view, R.id.bookdetails_addbookShelf, "field 'bookdetailsAddbookShelf'", TextView.class);
    bookdetailsAddbookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fourth clickable view, bound the same way.
    view = Utils.findRequiredView(source, R.id.bookdetails_satrt_read, "field 'bookdetailsSatrtRead' and method 'onViewClicked'");
    target.bookdetailsSatrtRead = Utils.castView(view, R.id.bookdetails_satrt_read, "field 'bookdetailsSatrtRead'", TextView.class);
    bookdetailsSatrtReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhangjie = Utils.findRequiredViewAsType(source, R.id.bookdetails_zhangjie, "field 'zhangjie'", TextView.class);
    target.getBookDetailUpdata = Utils.findRequiredViewAsType(source, R.id.bookdetails_updata, "field 'getBookDetailUpdata'", TextView.class);
    target.alikeNumText = Utils.findRequiredViewAsType(source, R.id.bookdetails_alike, "field 'alikeNumText'", TextView.class);
    target.total_layout = Utils.findRequiredViewAsType(source, R.id.bookdetail_total_layout, "field 'total_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bookdetails_bottom_layout, "field 'bottom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsActivity target = this.target;
    // A second unbind call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its view references, so the view hierarchy is
    // not held after unbinding.
    target.headBack = null;
    target.headName = null;
    target.tvClear = null;
    target.titleLayout = null;
    target.bookImage = null;
    target.bookDetailesName = null;
    target.bookDetailesAuthor = null;
    target.bookDetailesType = null;
    target.bookDetailesNumber = null;
    target.bookDetailesLianzai = null;
    target.bookPingFen = null;
    target.bookdetailsPingfenBottom = null;
    target.bookCommentsNum = null;
    target.bookdetailsCommentBottom = null;
    target.bookDetailesRenqi = null;
    target.bookdetailsRenqiBottom = null;
    target.bookDetailesExpandText = null;
    target.bookdetailsTime = null;
    target.bookdetailsNew = null;
    target.bookdetailsNewLayout = null;
    target.bookdetailsContents = null;
    target.bookdetailsContentsTv = null;
    target.boookDerictor = null;
    target.recyclerView = null;
    target.bookdetailsAddbookShelf = null;
    target.bookdetailsSatrtRead = null;
    target.zhangjie = null;
    target.getBookDetailUpdata = null;
    target.alikeNumText = null;
    target.total_layout = null;
    target.bottom_layout = null;

    // Listeners are removed because each anonymous listener holds the target activity and would
    // keep it reachable through the view.
    headBackView.setOnClickListener(null);
    headBackView = null;
    bookdetailsNewLayoutView.setOnClickListener(null);
    bookdetailsNewLayoutView = null;
    bookdetailsAddbookShelfView.setOnClickListener(null);
    bookdetailsAddbookShelfView = null;
    bookdetailsSatrtReadView.setOnClickListener(null);
    bookdetailsSatrtReadView = null;
  }
}
