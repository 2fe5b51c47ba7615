/*
 * Builds the ranked list of finished-book recommendations, where each row shows its rank number,
 * cover, name and viewer count, and a tap opens BookDetailsActivity. The rank comes from the
 * holder's position rather than from the data, so it follows list order. The first three ranks are
 * drawn in a highlight colour.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.WanBenRecommendBean;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;

public class RecommendAdapter extends BaseQuickAdapter<WanBenRecommendBean.DataBeanX.FinishListBean.DataBean, BaseViewHolder> {

    public RecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WanBenRecommendBean.DataBeanX.FinishListBean.DataBean item) {

        //跟布局
        ConstraintLayout constraintLayout= helper.getView(R.id.recommend_constraintLayout);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId",item.getBookid());
                intent.putExtra("bookName",item.getBookname());
                mContext.startActivity(intent);
            }
        });
        //图片
        ImageView imageView = helper.getView(R.id.recommend_image);
        String cover_local = item.getCover_local();
        ImageHelper.loadImage(cover_local, R.mipmap.titlepage, R.mipmap.titlepage, imageView, mContext);
        //默认第一排数字
        TextView textView=helper.getView(R.id.recommend_number);
        // The rank is the adapter position plus one, so the item at position 0 shows 1 and the
        // item at position 9 shows 10.
        helper.setText(R.id.recommend_number, String.valueOf(helper.getAdapterPosition()+1));
        //颜色选择器前三排字体颜色
        if (helper.getLayoutPosition()==0||helper.getLayoutPosition()==1||helper.getLayoutPosition()==2){
            textView.setTextColor(mContext.getResources().getColor(R.color.bm_mine_startColor));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.bm_text));
        }
        //书名
        helper.setText(R.id.recommend_name,item.getBookname());
        //阅读人数
        helper.setText(R.id.recommend_visitors,item.getVisitors()+"人观看");

    }
}
