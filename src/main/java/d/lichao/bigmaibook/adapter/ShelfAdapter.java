/*
 * Binds bookshelf entries: each row loads the cover from the entry's BookInfoBean URL, using the
 * titlepage image as placeholder and error image, and shows the book name. The list passed to the
 * constructor becomes the adapter's initial data.
 */
package d.lichao.bigmaibook.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageHelper;

public class ShelfAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {

    public ShelfAdapter(int shelf_item, List<BookShelfBean> list) {
        super(shelf_item, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean item) {
        ImageView imageView = helper.getView(R.id.shelf_titlepage);
        // Cover and name both come from this nested bean, so every shelf entry needs one set.
        BookInfoBean bookInfoBean = item.getBookInfoBean();
        ImageHelper.loadImage(bookInfoBean.getCoverUrl(),R.mipmap.titlepage,R.mipmap.titlepage,imageView,mContext);
        helper.setText(R.id.shelf_name,bookInfoBean.getName());
    }


}
