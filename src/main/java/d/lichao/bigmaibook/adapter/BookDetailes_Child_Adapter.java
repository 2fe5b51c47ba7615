/*
 * Shows each keyword in the bookdetails_child_type text view. The view is hidden when the keyword
 * is an empty string, which the parent's split yields for consecutive spaces.
 */
package d.lichao.bigmaibook.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;

public class BookDetailes_Child_Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BookDetailes_Child_Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String keyword) {
        TextView item_bookdetailes_child = helper.getView(R.id.bookdetails_child_type);
        if(keyword.equals("")){
            item_bookdetailes_child.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.bookdetails_child_type,keyword);
        }
    }

}
