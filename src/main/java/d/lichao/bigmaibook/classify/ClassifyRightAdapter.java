/*
 * Binds each book in a category list to a card showing its cover, name, author, introduction and
 * up to three keyword tags. Tags come from splitting the keywords string and are shown through a
 * nested three-column grid adapter. Tapping the card starts BookDetailsActivity with the book's id
 * and name as extras.
 */
package d.lichao.bigmaibook.classify;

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
import d.lichao.bigmaibook.view.ArcImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<ClassifyLeftBean.DataBeanX.ListBean.DataBean, BaseViewHolder> {
    /**
     * These fields are overwritten on every convert call, so each refers only to the most recently
     * bound row.
     */
    private ArcImageView arcImageView;
    private BookDetailes_Child_Adapter child_adapter;
    private List<String> words;


    public ClassifyRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyLeftBean.DataBeanX.ListBean.DataBean item) {
        arcImageView = holder.getView(R.id.item_bookdetailes_pic);
        ImageHelper.loadImage(item.getCover_local(), R.mipmap.titlepage, R.mipmap.titlepage, arcImageView, mContext);
        holder.setText(R.id.item_bookdetailes_name, item.getBookname());
        holder.setText(R.id.item_bookdetailes_author, item.getAuthor());
        holder.setText(R.id.bookdetails_contents, item.getIntro());
        RecyclerView view = holder.getView(R.id.bookdetails_rv);
        // Three columns match the limit of three tags, so all tags fit in one row.
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        words = new ArrayList<>();
        // Splitting on a single space keeps at most the first three tokens: "a b c d" gives [a, b,
        // c] and "a" gives [a]. Consecutive spaces produce empty tokens, which are kept as tags,
        // and a null or empty keywords string leaves the list empty.
        if (null!=item.getKeywords() && !item.getKeywords().isEmpty()) {
            String[] keywords = item.getKeywords().split(" ");
            if (keywords.length > 3) {
                words.add(keywords[0]);
                words.add(keywords[1]);
                words.add(keywords[2]);
            } else if (keywords.length == 1) {
                words.add(keywords[0]);
            } else if (keywords.length == 2) {
                words.add(keywords[0]);
                words.add(keywords[1]);
            } else if (keywords.length == 3) {
                words.add(keywords[0]);
                words.add(keywords[1]);
                words.add(keywords[2]);
            }
        }
        // A new tag adapter is made per bind, empty when the item has no keywords, and every
        // row gets its own item's click handler.
        child_adapter = new BookDetailes_Child_Adapter(R.layout.item_bookdetailes_child);
        child_adapter.setNewData(words);
        view.setAdapter(child_adapter);

        LinearLayout linearLayout = holder.getView(R.id.bookdetails_layout);
        // Rebinding a recycled holder replaces this listener, so the extras always come from the
        // book currently shown.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", item.getBookid());
                intent.putExtra("bookName", item.getBookname());
                mContext.startActivity(intent);
            }
        });
    }
}
