/*
 * Binds each recommended entry of the new-arrival response to a grid cell showing its cover, book
 * name and score, and a tap on the cell opens BookDetailsActivity for that book. The base adapter
 * calls convert each time a holder is bound. Because holders are recycled, every step here
 * overwrites whatever an earlier item left in the same cell.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.NewArrivalBean;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;

public class ArrivalRecommendAdapter extends BaseQuickAdapter<NewArrivalBean.DataBeanXX.RecommendListBean, BaseViewHolder> {

    public ArrivalRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewArrivalBean.DataBeanXX.RecommendListBean item) {
        //根布局
        LinearLayout item_bookcity_hot_layout = helper.getView(R.id.item_bookcity_hot_layout);
        // A fresh listener replaces the previous one on each bind, so a recycled cell always opens
        // the book it currently shows. It reads that book through the final item captured here.
        item_bookcity_hot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId",item.getBookid());
                intent.putExtra("bookName",item.getBookname());
                mContext.startActivity(intent);
            }
        });
        //图片
        ImageView item_bookcity_hot_image = helper.getView(R.id.item_bookcity_hot_image);
        String cover_local = item.getCover_local();
        ImageHelper.loadImage(cover_local, R.mipmap.titlepage, R.mipmap.titlepage,item_bookcity_hot_image, mContext);
        //书名
        helper.setText(R.id.item_bookcity_hot_name,item.getBookname());
        //分数
        helper.setText(R.id.item_bookcity_hot_score,item.getScore()+"分");
    }
}
