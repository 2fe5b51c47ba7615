/*
 * Binds each browse-history record to a row: tapping the row opens BookDetailsActivity with the
 * book's id and name, the cover, name, author and brief come from the record, and a nested
 * three-column RecyclerView shows up to three keywords. The keyword list and its child adapter are
 * created anew in every convert call. They are kept in fields that the next bind overwrites, so
 * the fields only hold the values of the row bound most recently.
 */
package d.lichao.bigmaibook.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.adapter.BookDetailes_Child_Adapter;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.ImageHelper;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.view.ArcImageView;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordAdapter extends BaseQuickAdapter<BrowseRecordBean, BaseViewHolder> {


    public BrowseRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    private List<String> words;
    private BookDetailes_Child_Adapter child_adapter;
    private ArcImageView arcImageView;

    @Override
    protected void convert(BaseViewHolder helper, BrowseRecordBean item) {
        LinearLayout layout = helper.getView(R.id.bookdetails_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                // Joining the id to an empty string makes the extra a String, whatever type
                // getBookId returns.
                intent.putExtra("bookId", "" + item.getBookId());
                intent.putExtra("bookName", item.getBookName());
                mContext.startActivity(intent);
            }
        });
        arcImageView = helper.getView(R.id.item_bookdetailes_pic);
        ImageHelper.loadImage(item.getCoverImg(), R.mipmap.titlepage, R.mipmap.titlepage, arcImageView, mContext);
        helper.setText(R.id.item_bookdetailes_name, item.getBookName());
        helper.setText(R.id.item_bookdetailes_author, item.getAuthorName());
        helper.setText(R.id.bookdetails_contents, item.getBrief());

        RecyclerView rv_words = helper.getView(R.id.bookdetails_rv);
        // With at most three keywords, the three-column grid lays them out in a single row.
        rv_words.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The list is rebuilt on every bind. When keywords are null or empty, it stays empty.
        words = new ArrayList<>();
        if (item.getKeyWords() != null && !item.getKeyWords().isEmpty()) {

            // 最多显示前三个关键词
            String[] key = item.getKeyWords().split(" ");
            // Together the branches copy the first min(length, 3) entries: "a b c d" keeps a, b, c
            // and "a b" keeps a, b.
            if (key.length > 3) {
                words.add(key[0]);
                words.add(key[1]);
                words.add(key[2]);
            } else if (key.length == 1) {
                words.add(key[0]);
            } else if (key.length == 2) {
                words.add(key[0]);
                words.add(key[1]);
            } else if (key.length == 3) {
                words.add(key[0]);
                words.add(key[1]);
                words.add(key[2]);
            }
        }

        // A fresh child adapter is built for each bind and gets the list just built.
        child_adapter = new BookDetailes_Child_Adapter(R.layout.item_bookdetailes_child);
        child_adapter.setNewData(words);
        rv_words.setAdapter(child_adapter);

    }
}
