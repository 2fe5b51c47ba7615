/*
 * Presents books from the fourth category of the new-arrival response as rows of cover, name,
 * intro, author and score, and a tap opens BookDetailsActivity for that book. Its binding matches
 * GuYanAdapter step for step. The only difference is the item type it reads:
 * Category4Bean.DataBeanX instead of Category3Bean.DataBean.
 */
package d.lichao.bigmaibook.bookcity.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.NewArrivalBean;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;

public class XianYanAdapter extends BaseQuickAdapter<NewArrivalBean.DataBeanXX.Category4Bean.DataBeanX, BaseViewHolder> {

    public XianYanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper,final NewArrivalBean.DataBeanXX.Category4Bean.DataBeanX item) {
        //根布局
        RelativeLayout relativeLayout=helper.getView(R.id.boy_constraintLayout);
        // The listener is bound anew on every convert, so the click carries the id and name of the
        // book currently in this row.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId",item.getBookid());
                intent.putExtra("bookName",item.getBookname());
                mContext.startActivity(intent);
            }
        });
        //图片
        ImageView imageView=helper.getView(R.id.bookcity_boy_imageview);
        String cover_local = item.getCover_local();
        // The cover path from getCover_local is handed to ImageHelper with the titlepage mipmap in
        // both drawable arguments.
        ImageHelper.loadImage(cover_local, R.mipmap.titlepage, R.mipmap.titlepage,imageView, mContext);
        //书名
        helper.setText(R.id.bookcity_boy_name,item.getBookname());
        //描述
        helper.setText(R.id.bookcity_boy_describe,item.getIntro());
        //作者
        helper.setText(R.id.bookcity_boy_author,item.getAuthor());
        //分数
        helper.setText(R.id.bookcity_boy_score,item.getScore()+"分");
    }
}
