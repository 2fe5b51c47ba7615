/*
 * Adapter over whole BookCityBoyHotBean items whose convert sets no view, so each row appears just
 * as its layout is inflated.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.bookcity.bean.BookCityBoyHotBean;

public class NewArrivalGuYanAdapter extends BaseQuickAdapter<BookCityBoyHotBean, BaseViewHolder> {

    public NewArrivalGuYanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCityBoyHotBean item) {

    }
}
