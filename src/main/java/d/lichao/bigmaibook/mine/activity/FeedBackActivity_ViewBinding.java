/*
 * Connects FeedBackActivity to its layout. The constructor fills fifteen view fields and sends
 * clicks on the back icon, the photo icon and the submit button to onViewClicked. unbind nulls the
 * fields and removes those three listeners. Each lookup throws if its id is missing or the view
 * has another type, so the layout must contain every id listed here.
 */
package d.lichao.bigmaibook.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; whether it is null is what marks the binding as
   * cleared.
   */
  private FeedBackActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * target's fields are gone.
   */
  private View headBackView;

  private View minePhotoView;

  private View mineSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The whole window is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found untyped so that the same View both fills the field through
    // castView and receives the listener.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ImageView.class);
    headBackView = view;
    // The debounced listener ignores repeat clicks until the main thread has processed the first
    // one, so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler need only a single typed lookup.
    target.headName = Utils.findRequiredViewAsType(source, R.id.headName, "field 'headName'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", Toolbar.class);
    target.mineGongnengException = Utils.findRequiredViewAsType(source, R.id.mine_gongneng_exception, "field 'mineGongnengException'", TextView.class);
    // userEd is bound from mine_gongneng_nouser; the field and id names differ, so match by id
    // when editing the layout.
    target.userEd = Utils.findRequiredViewAsType(source, R.id.mine_gongneng_nouser, "field 'userEd'", EditText.class);
    target.checkBoxOne = Utils.findRequiredViewAsType(source, R.id.mine_checkbox_one, "field 'checkBoxOne'", CheckBox.class);
    target.mineGongnengQitaProblom = Utils.findRequiredViewAsType(source, R.id.mine_gongneng_qita_problom, "field 'mineGongnengQitaProblom'", TextView.class);
    target.mineGongnengAdvice = Utils.findRequiredViewAsType(source, R.id.mine_gongneng_advice, "field 'mineGongnengAdvice'", EditText.class);
    target.checkBoxTwo = Utils.findRequiredViewAsType(source, R.id.mine_checkbox_two, "field 'checkBoxTwo'", CheckBox.class);
    // A click here reaches onViewClicked, which opens the image picker.
    view = Utils.findRequiredView(source, R.id.mine_photo, "field 'minePhoto' and method 'onViewClicked'");
    target.minePhoto = Utils.castView(view, R.id.mine_photo, "field 'minePhoto'", ImageView.class);
    minePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click here reaches onViewClicked, which runs verification.
    view = Utils.findRequiredView(source, R.id.mine_submit, "field 'mineSubmit' and method 'onViewClicked'");
    target.mineSubmit = Utils.castView(view, R.id.mine_submit, "field 'mineSubmit'", TextView.class);
    mineSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.advice = Utils.findRequiredViewAsType(source, R.id.mine_advice, "field 'advice'", EditText.class);
    target.photo_recycleview = Utils.findRequiredViewAsType(source, R.id.feed_photo_rv, "field 'photo_recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headName = null;
    target.tvClear = null;
    target.titleLayout = null;
    target.titleBar = null;
    target.mineGongnengException = null;
    target.userEd = null;
    target.checkBoxOne = null;
    target.mineGongnengQitaProblom = null;
    target.mineGongnengAdvice = null;
    target.checkBoxTwo = null;
    target.minePhoto = null;
    target.mineSubmit = null;
    target.advice = null;
    target.photo_recycleview = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity they captured
    // as target.
    headBackView.setOnClickListener(null);
    headBackView = null;
    minePhotoView.setOnClickListener(null);
    minePhotoView = null;
    mineSubmitView.setOnClickListener(null);
    mineSubmitView = null;
  }
}
