/*
 * Declares the three roles of the reading screen. The presenter is asked for chapter lists,
 * chapter contents and shelf actions. The view receives results or failures, and the model fetches
 * data and answers through listener callbacks. ReadBookPresenterImpl2 and ReadBookModel2 implement
 * the presenter and the model, and the presenter turns model callbacks into view calls. A
 * BookContentView is passed with each content request and handed back with the result, so the
 * result reaches the right view.
 */
package d.lichao.bigmaibook.ui.readbook;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.Chapter;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;
import d.lichao.bigmaibook.common.IDataArrayListener;
import d.lichao.bigmaibook.view.BookContentView;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseView;
import dalvenix.tjtech.cc.core.Model;
import dalvenix.tjtech.cc.core.Presenter;

public interface ReadBookContract2 {

    interface ReadBookPresenter extends Presenter {


        void fetchChaptersList(int bookId, int p);

        void fetchNextChaptersList();

        void fetchChapterContent(int bookId, long chapterId, int index, BookContentView view);

        void initContent();

        void setPageLineCount(int pageLineCount);

        boolean addToShelf(Book book);

        void loadContent(BookContentView view, long chapterId, int p, int nextChapterNextPage);

        boolean getAdd(int bookId);
    }

    interface ReadBookView extends BaseView {

        void attachChaptersListSuccess(List<Chapter> chapterList);

        void attachChapterContent(ChapterContent chapterContent, int chapterNum, BookContentView bookContentView);

        void attachChaptersListFailure();

        void attachChapterContentFailure(String message);

        void initContentSuccess(int chapterNum, int currentPage, int maxPage);

        void loadError(String message);
    }


    interface ReadBookModel extends Model {

        /**
         * In ReadBookModel2, results arrive as attachNext with the chapters, then attachAginate
         * with paging data, or as failure.
         */
        void chaptersList(int bookid, int p, IDataArrayListener<List<Chapter>> iDataArray);

        void chapterContent(int bookId, long chapterId, IDataListener<ChapterContent> iDataListener);

        void download(int bookId, IDataDownloadListener iDataDownloadListener);
    }

}
