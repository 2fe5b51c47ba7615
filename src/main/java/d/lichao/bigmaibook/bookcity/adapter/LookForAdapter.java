/*
 * Binds the looking-all entries of BookCityBoyHotBean to rows that show an arc-shaped cover, name,
 * intro, score and category name, and opens BookDetailsActivity when the row's root is tapped. It
 * fills the same view ids as Recommend_Guess_Adapter. It differs from that adapter in its item
 * type and in starting the activity through the adapter context.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.BookCityBoyHotBean;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;
import d.lichao.bigmaibook.view.ArcImageView;

public class LookForAdapter extends BaseQuickAdapter<BookCityBoyHotBean.DataBean.LookingAllBean, BaseViewHolder> {
    public LookForAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookCityBoyHotBean.DataBean.LookingAllBean item) {

        //图片
        ArcImageView imageView=helper.getView(R.id.recommend_guess_arcImage);
        String cover_local = item.getCover_local();
        ImageHelper.loadImage(cover_local, R.mipmap.titlepage, R.mipmap.titlepage,imageView, mContext);
        //图片名称
        helper.setText(R.id.recommend_guess_name,item.getBookname());
        //图片描述
        helper.setText(R.id.recommend_guess_describe,item.getIntro());
        //评分
        helper.setText(R.id.recommend_gradle,item.getScore()+"分");
        //猜你喜欢类型
        helper.setText(R.id.recommend_guess_type,item.getCatename());
        //跟布局
        ConstraintLayout constraintLayout=helper.getView(R.id.guess_layout);
        // The listener is attached last, after all the text is set, and it is replaced on each
        // bind.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId",item.getBookid());
                intent.putExtra("bookName",item.getBookname());
                mContext.startActivity(intent);
            }
        });

    }
}
