/*
 * Fills each of BookShelf_Fragment's seven annotated view fields from its inflated layout. A
 * lookup throws with the field's name if an id is missing or the view has another type. unbind
 * sets every field back to null. No listeners are attached here; the fragment sets its own in
 * initView.
 */
package d.lichao.bigmaibook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class BookShelf_Fragment_ViewBinding implements Unbinder {
  private BookShelf_Fragment target;

  /**
   * Runs before the fragment's initView, which uses all of these fields.
   */
  @UiThread
  public BookShelf_Fragment_ViewBinding(BookShelf_Fragment target, View source) {
    this.target = target;

    target.shelfRv = Utils.findRequiredViewAsType(source, R.id.shelf_rv, "field 'shelfRv'", RecyclerView.class);
    target.emptyVIew = Utils.findRequiredViewAsType(source, R.id.shelf_empty_view, "field 'emptyVIew'", LinearLayout.class);
    target.shelfView = Utils.findRequiredViewAsType(source, R.id.shelf_view, "field 'shelfView'", CardView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelf_Fragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shelfRv = null;
    target.emptyVIew = null;
    target.shelfView = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRead = null;
  }
}
