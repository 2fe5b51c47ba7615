/*
 * Shows the user's saved books in a vertical list, with an empty placeholder in its place when the
 * shelf holds none. The shelf is read through BookDataUtils when the view is created and again on
 * every resume, so changes made on other screens appear when the fragment comes back. Tapping a
 * row, or choosing the first action after a long press, opens BookDetailsActivity with the book
 * serialized as JSON. The second action deletes the book by id and reloads the shelf. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package d.lichao.bigmaibook.bookcity.fragment.bookshelf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.dbmanager.BookDataUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.dialog.ActionSheetDialog;

public class BookShelfFragment extends Fragment {

    private View view;
    /**
     * Built lazily on the first long press and then reused for every later long press.
     */
    private ActionSheetDialog mBottomDialog;
    // Position of the item the action sheet was last opened for
    private int selectedPosition;
    /**
     * Replaced by a fresh query result on each initData call, while the adapter gets its own
     * separate query result, so this list and the adapter's data hold the same rows but are
     * different list objects.
     */
    List<BookShelfBean> mBookList;
    private ShelfAdapter adapter;
    private Unbinder bind;
    @BindView(R.id.shelf_rv)
    RecyclerView shelfRv;
    @BindView(R.id.shelf_empty_view)
    LinearLayout emptyVIew;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_shelf, container, false);
          bind = ButterKnife.bind(this, view);
          initView();

        return view;
    }

    private void initView() {
        mBookList = new ArrayList<>();
        shelfRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL ,false));
        adapter = new ShelfAdapter(R.layout.veiw_shelf_item, mBookList);
        shelfRv.setAdapter(adapter);
        // Reads the row from the adapter's data at the tapped position; when the row has no
        // BookInfoBean, an empty Book is still sent.
        shelfRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                Book book = new Book();
                BookInfoBean bookInfoBean = ((BookShelfBean)adapter.getData().get(position)).getBookInfoBean();
                if (bookInfoBean != null){
                    book.setIntroduce(bookInfoBean.getIntroduce());
                    book.setCover(bookInfoBean.getCoverUrl());
                    book.setBookName(bookInfoBean.getName());
                    // noteUrl must hold a decimal integer, because Integer.valueOf parses it into
                    // the book id.
                    book.setBookId(Integer.valueOf(bookInfoBean.getNoteUrl()));

                }
                intent.putExtra("data", new Gson().toJson(book));
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            if (mBottomDialog == null) {
                mBottomDialog = new ActionSheetDialog(getContext(), new String[]{"书籍详情", "删除"}, null)
                        .isTitleShow(false)
                        .widthScale(1f)
                        .cornerRadius(0)
                        .tvCancelMargin(0)
                        .lvBgColor(0xFFFFFFFF)
                        .cancelText(Color.parseColor("#e33030"))
                        .dividerColor(Color.parseColor("#EDF3FB"));
                mBottomDialog.setOnOperItemClickL((parent, view, pos, id) -> {
                    mBottomDialog.dismiss();
                    if (pos == 0) {
                        //带过书籍信息跳转到书籍详情
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        Book book = new Book();
                        BookInfoBean bookInfoBean =  mBookList.get(selectedPosition).getBookInfoBean();
                        if (bookInfoBean != null){
                            book.setIntroduce(bookInfoBean.getIntroduce());
                            book.setCover(bookInfoBean.getCoverUrl());
                            book.setBookName(bookInfoBean.getName());
                            book.setBookId(Integer.valueOf(bookInfoBean.getNoteUrl()));
                        }
                        intent.putExtra("data", new Gson().toJson(book));

                        startActivity(intent);

                    } else {
                        // Deletes by the shelf entry's own noteUrl parsed as an integer, then
                        // initData reloads the shelf so the row disappears.
                        new BookDataUtils().removeBook(Integer.valueOf(mBookList.get(selectedPosition).getNoteUrl()));
                        //刷新书架
                        initData();
                    }
                });
            }
            // Set on every long press before the dialog is shown, so a dialog built during an
            // earlier press still acts on the row pressed now.
            selectedPosition = position;
            mBottomDialog.show();
            return false;
        });

        initData();
    }

    private void initData() {
        BookDataUtils dataUtils = new BookDataUtils();
        mBookList = dataUtils.queryBookShelf();

        // Toggles between the list and the placeholder; for example, zero books hides shelfRv and
        // shows emptyVIew.
        if (mBookList.size() > 0){
            shelfRv.setVisibility(View.VISIBLE);
            emptyVIew.setVisibility(View.GONE);
        }else {
            shelfRv.setVisibility(View.GONE);
            emptyVIew.setVisibility(View.VISIBLE);
        }
        //此时开始填充
        if (adapter != null){
            // An empty shelf passes null to the adapter to clear its rows.
            if (mBookList.size() > 0){
                adapter.setNewData(dataUtils.queryBookShelf());
            }else {
                adapter.setNewData(null);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so books added or deleted while another screen was on top are shown. On first
        // display this runs right after the load done in onCreateView.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; bind is reassigned in each onCreateView, so the next view gets
        // fresh bindings.
        bind.unbind();
    }
}
