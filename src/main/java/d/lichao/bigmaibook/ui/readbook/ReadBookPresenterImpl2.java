/*
 * Drives the reading screen. It builds the full chapter list by asking the model for page after
 * page, appending each page to mChapetrList until the reported total page count is reached, and
 * then hands the list to the view. It also forwards single chapter contents and their failures to
 * the view, and it adds books to the shelf or checks membership through BookDataUtils.
 * fetchChaptersList with page 1 must run first, because it creates the list that later pages and
 * initContent use. bookId and p are kept in fields, so fetchNextChaptersList can continue from the
 * last request.
 */
package d.lichao.bigmaibook.ui.readbook;

import android.app.Activity;
import android.util.Log;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.Chapter;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;
import d.lichao.bigmaibook.common.IDataArrayListener;
import d.lichao.bigmaibook.dbmanager.BookDataUtils;
import d.lichao.bigmaibook.view.BookContentView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class ReadBookPresenterImpl2 extends BasePresenter<ReadBookContract2.ReadBookView, ReadBookContract2.ReadBookModel> implements ReadBookContract2.ReadBookPresenter {

    BookDataUtils bookDataUtils;
    private List<Chapter> mChapetrList;
    /**
     * The page requested most recently. It is raised by fetchNextChaptersList and lowered again
     * when a later page fails.
     */
    private int p = 1;
    private int pageLineCount = 5; //每页显示行数
    private int bookId;

    public ReadBookPresenterImpl2(ReadBookContract2.ReadBookView iView, Activity activity) {
        super(iView, activity);
    }

    @Override
    protected void initModel() {
        bookDataUtils = new BookDataUtils();
        mModel = new ReadBookModel2();
    }

    @Override
    public void fetchChaptersList(int bookId, int p) {
        this.p = p;
        this.bookId = bookId;
        // Page 1 starts a fresh list, and later pages append to it.
        if (p == 1) {
            mChapetrList = new ArrayList<>();
        }
        mModel.chaptersList(bookId, p, new IDataArrayListener<List<Chapter>>() {
            @Override
            public void attach(List<Chapter> chapters) {
                if (chapters != null && chapters.size() > 0) {
                    mChapetrList.addAll(chapters);
                }
            }

            @Override
            public void attachNext(List<Chapter> chapters) {
                if (chapters != null && chapters.size() > 0) {
                    mChapetrList.addAll(chapters);
                }
            }

            @Override
            public void failure(String message) {
                // The view always hears of the failure. For page 1 it also gets the message and a
                // null list. For later pages the field p is moved back, so calling
                // fetchNextChaptersList again asks for the same page.
                mView.attachChaptersListFailure();
                if (p == 1) {
                    mView.showMessage(message);
                    mView.attachChaptersListSuccess(null);
                } else {
                    ReadBookPresenterImpl2.this.p --;
                    mView.loadError(message);
                }

            }

            @Override
            public void attachAginate(BaseResponseModel.Paginate paginate) {
                Log.e("TAG","第几页=" + paginate.getNowPage()+"---"+p);
                // Here p is the page this call requested. With 3 total pages, pages 1 and 2 each
                // fetch the next page, and page 3 delivers the whole list and dismisses loading.
                if(p < paginate.getTotalPages() ){
                    fetchNextChaptersList();
                }else {
                    mView.attachChaptersListSuccess(mChapetrList);
                    mView.dismissLoading();
                }
            }
        });
    }

    @Override
    public void fetchNextChaptersList() {
        // The field is raised before the request because fetchChaptersList stores p back into it.
        p++;
        fetchChaptersList(bookId, p);
    }

    @Override
    public void fetchChapterContent(int bookId, long chapterId, int index, BookContentView bookContentView) {
        mModel.chapterContent(bookId, chapterId, new IDataListener<ChapterContent>() {
            @Override
            public void attach(ChapterContent chapterContent) {
                // index and the content view go back unchanged, so the view can tell which chapter
                // and which view the content belongs to.
                mView.attachChapterContent(chapterContent, index, bookContentView);
            }

            @Override
            public void failure(String message) {
                mView.attachChapterContentFailure(message);
            }
        });
    }

    @Override
    public void initContent() {
        // Needs mChapetrList, which fetchChaptersList with page 1 creates. The chapter count is
        // passed as the second argument.
        mView.initContentSuccess(1, mChapetrList.size(), 1);
    }

    @Override
    public void loadContent(BookContentView view, long chapterId, int p, int chapterNum) {

    }

    @Override
    public void setPageLineCount(int pageLineCount) {
        this.pageLineCount = pageLineCount;
    }

    @Override
    public boolean addToShelf(Book book) {
        return bookDataUtils.addBook(book);
    }

    @Override
    public boolean getAdd(int bookId) {
        // A non-null result from isAdd means the book is already on the shelf.
        return bookDataUtils.isAdd(bookId) != null;
    }
}
