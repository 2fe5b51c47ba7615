/*
 * Shows the books saved on the local shelf as a three-column grid, plus a card for the first book
 * with its cover, title and read percentage. initData loads the data with
 * BookDataUtils.queryBookShelf when the view is created, on every onResume and after a deletion.
 * It switches between the grid and card and the empty view. Tapping a grid item opens
 * BookDetailsActivity, and the card's read button opens ReadBookActivity for the first book. A
 * long press opens a bottom sheet offering details or deletion.
 */
package d.lichao.bigmaibook.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import d.lichao.bigmaibook.R;
import d.lichao.bigmaibook.adapter.ShelfAdapter;
import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.common.BitIntentDataManager;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.dbmanager.BookDataUtils;
import d.lichao.bigmaibook.ui.readbook.ReadBookActivity;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.dialog.ActionSheetDialog;
import dalvenix.tjtech.cc.core.utils.ImageHelper;

public class BookShelf_Fragment extends Fragment {

    @BindView(R.id.shelf_rv)
    RecyclerView shelfRv;
    @BindView(R.id.shelf_empty_view)
    LinearLayout emptyVIew;
    @BindView(R.id.shelf_view)
    CardView shelfView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_read)
    TextView tvRead;
    /**
     * Replaced by a new query result on each initData call, so it is not the list the adapter
     * holds; the read button and long-press handlers index into this field.
     */
    List<BookShelfBean> mBookList;
    private ShelfAdapter adapter;
    private Unbinder bind;
    /**
     * Built on the first long press and reused for later ones.
     */
    private ActionSheetDialog mBottomDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_shelf, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mBookList = new ArrayList<>();
        shelfRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ShelfAdapter(R.layout.shelf_adapter, mBookList);
        shelfRv.setAdapter(adapter);

        shelfRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                Book book = new Book();
                // Reads from the adapter's data at the tapped row; if the book has no info bean,
                // an empty Book is sent.
                BookInfoBean bookInfoBean = ((BookShelfBean) (adapter.getData().get(position))).getBookInfoBean();
                if (bookInfoBean != null) {
                    book.setIntroduce(bookInfoBean.getIntroduce());
                    book.setCover(bookInfoBean.getCoverUrl());
                    book.setBookName(bookInfoBean.getName());
                    // noteUrl is parsed as the integer book id; a non-numeric value throws
                    // NumberFormatException here.
                    book.setBookId(Integer.valueOf(bookInfoBean.getNoteUrl()));
                }
                intent.putExtra("data", new Gson().toJson(book));
                intent.putExtra("bookId", String.valueOf(book.getBookId()));
                intent.putExtra("bookName", book.getBookName());
                startActivity(intent);
            }
        });

        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReadBookActivity.class);
                // Always the first shelf entry, the same one initData shows on the card.
                BookShelfBean bookShelf = mBookList.get(0);
                //存储到BitIntentDataManager
                String key = String.valueOf(System.currentTimeMillis());

                intent.putExtra("data_key", key);
                try {
                    // A clone is stored so the reader gets its own copy; if cloning is refused,
                    // the original object is stored instead.
                    BitIntentDataManager.getInstance().putData(key, bookShelf.clone());
                } catch (CloneNotSupportedException e) {
                    BitIntentDataManager.getInstance().putData(key, bookShelf);
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mBottomDialog == null) {
                mBottomDialog = new ActionSheetDialog(getContext(),
                        new String[]{"书籍详情", "删除"}, null);
                mBottomDialog.isTitleShow(false);
                mBottomDialog.widthScale(1.0f);
                mBottomDialog.cornerRadius(0);
                mBottomDialog.tvCancelMargin(0);
                mBottomDialog.lvBgColor(Color.WHITE);
                mBottomDialog.cancelText(Color.parseColor("#e33030"));

                mBottomDialog.dividerColor(Color.parseColor("#EDF3FB"));
            }
            // 每次长按都重新设置, 以便使用当前长按的位置
            mBottomDialog.setOnOperItemClickL((parent, view1, position1, id) -> {
                mBottomDialog.dismiss();
                if (position1 == 0) {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    Book book = new Book();
                    BookInfoBean bookInfoBean = mBookList.get(position).getBookInfoBean();
                    if (bookInfoBean != null) {
                        book.setIntroduce(bookInfoBean.getIntroduce());
                        book.setCover(bookInfoBean.getCoverUrl());
                        book.setBookName(bookInfoBean.getName());
                        book.setBookId(Integer.valueOf(bookInfoBean.getNoteUrl()));
                    }
                    intent.putExtra("data", new Gson().toJson(book));
                    intent.putExtra("bookId", String.valueOf(book.getBookId()));
                    intent.putExtra("bookName", book.getBookName());
                    startActivity(intent);
                } else {
                    // Deletes by noteUrl parsed as an integer, then initData reloads both the card
                    // and the grid.
                    new BookDataUtils().removeBook(Integer.valueOf(mBookList.get(position).getNoteUrl()));
                    initData();
                }
            });
            mBottomDialog.show();
            return false;
        });
        initData();
    }

    private void initData() {
        BookDataUtils dataUtils = new BookDataUtils();
        // size() is called right after the query, so the query must return a list rather than
        // null.
        mBookList = dataUtils.queryBookShelf();
        if (mBookList.size() > 0) {
            shelfRv.setVisibility(View.VISIBLE);
            emptyVIew.setVisibility(View.GONE);
            shelfView.setVisibility(View.VISIBLE);

            BookShelfBean bookShelfBean = mBookList.get(0);

            BookInfoBean bookInfoBean = bookShelfBean.getBookInfoBean();

            // The same titlepage image is used as both the placeholder and the error image.
            ImageHelper.loadImage(bookInfoBean.getCoverUrl(), R.mipmap.titlepage, R.mipmap.titlepage, ivImg, getContext());
            tvTitle.setText(bookInfoBean.getName());
            List chapterlist = bookInfoBean.getChapterlist();

            int readPro = bookShelfBean.getDurChapter();

            if (chapterlist != null && chapterlist.size() > 0) {
                // Integer percentage, truncated: durChapter 3 of 8 chapters gives 3*100/8 = 37,
                // shown as 37%.
                int pro = readPro * 100 / chapterlist.size();
                tvContent.setText("读至" + pro + "%");
            } else {
                // Without a chapter list, the card shows 0%.
                tvContent.setText("读至0%");
            }


        } else {
            shelfView.setVisibility(View.GONE);
            shelfRv.setVisibility(View.GONE);
            emptyVIew.setVisibility(View.VISIBLE);
        }

        if (adapter != null) {
            if (mBookList.size() > 0) {
                // The grid gets a second query result rather than mBookList; null clears the grid
                // when the shelf is empty.
                adapter.setNewData(dataUtils.queryBookShelf());
            } else {
                adapter.setNewData(null);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so books stored while another screen was in
        // front appear.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
