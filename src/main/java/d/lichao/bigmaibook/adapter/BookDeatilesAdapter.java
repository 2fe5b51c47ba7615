/*
 * Binds each hot-list book row. Tapping the row opens BookDetailsActivity with the book id as a
 * string and the book name. The row shows the cover, name, author and intro, plus a nested
 * three-column grid of at most three keyword tags. Keywords come from splitting the item's keyword
 * string on single spaces. Each bind builds a fresh child adapter and layout manager, so the
 * words, child_adapter and arcImageView fields only hold the row bound most recently.
 */
package d.lichao.bigmaibook.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.bookcity.bean.BookDetailesBean;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;
import d.lichao.bigmaibook.view.ArcImageView;

import java.util.ArrayList;
import java.util.List;

public class BookDeatilesAdapter extends BaseQuickAdapter<BookDetailesBean.DataBean.HotlistBean,BaseViewHolder> {
     private List<String>words;
     private BookDetailes_Child_Adapter child_adapter;
    private ArcImageView arcImageView;

    public BookDeatilesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookDetailesBean.DataBean.HotlistBean item) {
        final LinearLayout linearLayout= helper.getView(R.id.bookdetails_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, BookDetailsActivity.class);
                // Concatenating with "" turns the numeric book id into the string extra.
                intent.putExtra("bookId", ""+item.getBookid());
                intent.putExtra("bookName", item.getBookname());
                ActivityUtils.startActivity(intent);
            }
        });
        arcImageView= helper.getView(R.id.item_bookdetailes_pic);
        // The titlepage image is used both as the placeholder and as the image on load failure.
        ImageHelper.loadImage(item.getCover_local(),R.mipmap.titlepage,R.mipmap.titlepage,arcImageView,mContext);
        helper.setText(R.id.item_bookdetailes_name,item.getBookname());
        helper.setText(R.id.item_bookdetailes_author,item.getAuthor());
        helper.setText(R.id.bookdetails_contents,item.getIntro());
        RecyclerView bookdetail_rv=helper.getView(R.id.bookdetails_rv);
        //设置3列
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,3);
        bookdetail_rv.setLayoutManager(mLayoutManager);
        words = new ArrayList<>();
        if(item.getKeywords()!=null){
            // Each single space splits, so "a  b" gives "a", "", "b", and the empty tag is hidden
            // by the child adapter. " " gives a zero-length array, no branch below matches, and
            // the grid stays empty; "a b c d" keeps only "a", "b", "c".
            String[] array = item.getKeywords().split(" ");
            //最多取前3个关键词
            if(array.length>3){
                words.add( array [0]);
                words.add( array [1]);
                words.add( array [2]);
            }else if(array.length==1){
                words.add( array [0]);
            }
            else if(array.length==2){
                words.add( array [0]);
                words.add( array [1]);
            }
            else if(array.length==3){
                words.add( array [0]);
                words.add( array [1]);
                words.add( array [2]);
            }
        }
        // Every bind sets its own tag adapter, an empty one when keywords are null.
        child_adapter = new BookDetailes_Child_Adapter(R.layout.item_bookdetailes_child);
        child_adapter.setNewData(words);
        bookdetail_rv.setAdapter(child_adapter);
    }

}
