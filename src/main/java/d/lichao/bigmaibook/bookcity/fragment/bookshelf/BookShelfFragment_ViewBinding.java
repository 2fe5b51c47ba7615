/*
 * Binds the fragment's shelf list and empty-view fields to views in the inflated layout, and sets
 * both fields back to null on unbind.
 */
package d.lichao.bigmaibook.bookcity.fragment.bookshelf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import d.lichao.bigmaibook.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source as the given view type.
    target.shelfRv = Utils.findRequiredViewAsType(source, R.id.shelf_rv, "field 'shelfRv'", RecyclerView.class);
    target.emptyVIew = Utils.findRequiredViewAsType(source, R.id.shelf_empty_view, "field 'emptyVIew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelfRv = null;
    target.emptyVIew = null;
  }
}
