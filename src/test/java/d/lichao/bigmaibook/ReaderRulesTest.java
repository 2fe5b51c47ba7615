/*
 * Checks the reader's presenter and model below the UI. A stub model feeds ReadBookPresenterImpl2
 * pages of a chapter list, while the real ReadBookModel2 asks the test server for chapter content,
 * the chapter list of book 2386 and whole-book downloads. The View and Download inner classes turn
 * each callback into a string appended to the shared events list, so each test asserts the order
 * and text of what the reader would be told. Server answers arrive asynchronously, so tests block
 * in TestSupport.waitFor on a condition over events, the collected chapters or rows in the
 * greenDAO download table.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import d.lichao.bigmaibook.bookcity.bean.Chapter;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.IDataArrayListener;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dao.DownloadBookBeanDao;
import d.lichao.bigmaibook.ui.readbook.IDataDownloadListener;
import d.lichao.bigmaibook.ui.readbook.IDataListener;
import d.lichao.bigmaibook.ui.readbook.ReadBookContract2;
import d.lichao.bigmaibook.ui.readbook.ReadBookModel2;
import d.lichao.bigmaibook.ui.readbook.ReadBookPresenterImpl2;
import d.lichao.bigmaibook.view.BookContentView;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/** The reader's presenter paging and failure paths, the paid index and download counting. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {

    static {
        // Runs once when the class loads, before any test builds a model or presenter that talks
        // to the server.
        TestSupport.startServer();
    }

    /**
     * Filled by both View and Download. JUnit 4 makes a new test instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void presenterCollectsAllListPagesAndAsksAFailedPageAgain() {
        // Page numbers in the order the stub was asked. With the failure below, the expected order
        // is 1, 2, 2, 3.
        List<Integer> asked = new ArrayList<>();
        // A one-element array so the anonymous model can change it. Page 2 fails only the first
        // time, because the failure sets it to 0, which no page matches.
        int[] failPage = {2};
        ReadBookContract2.ReadBookModel pages = new ReadBookContract2.ReadBookModel() {
            @Override
            public void chaptersList(int bookId, int p, IDataArrayListener<List<Chapter>> listener) {
                asked.add(p);
                if (p == failPage[0]) {
                    failPage[0] = 0;
                    listener.failure("第" + p + "页加载失败");
                    return;
                }
                // Each page yields one chapter whose id equals its page number, and a paginate
                // saying page p of 3 total pages.
                listener.attachNext(Collections.singletonList(new Gson().fromJson("{chapterid:" + p + "}", Chapter.class)));
                listener.attachAginate(new Gson().fromJson("{nowPage:" + p + ",totalPages:3}", BaseResponseModel.Paginate.class));
            }

            @Override
            public void chapterContent(int bookId, long chapterId, IDataListener<ChapterContent> listener) {
            }

            @Override
            public void download(int bookId, IDataDownloadListener listener) {
            }

            @Override
            public void destroy() {
            }
        };
        // The model from super.initModel() is replaced by the stub right after, so the paging
        // calls below reach the stub.
        ReadBookPresenterImpl2 presenter = new ReadBookPresenterImpl2(new View(), null) {
            @Override
            protected void initModel() {
                super.initModel();
                mModel = pages;
            }
        };

        presenter.fetchChaptersList(7, 1);
        // Page 1 succeeds and page 2 fails. The view gets the list failure and the stub's message,
        // but no partial list.
        assertEquals(Arrays.asList("listFailure", "loadError 第2页加载失败"), events);
        // Asks the failed page 2 again and goes on to page 3. The list then reaches the view in
        // one call with the chapters of all three pages, after the two failure events.
        presenter.fetchNextChaptersList();
        assertEquals(Arrays.asList(1, 2, 2, 3), asked);
        assertEquals("list [1, 2, 3]", events.get(2));
    }

    @Test
    public void chapterComesOnceAndErrorFromServerReachesView() {
        ReadBookPresenterImpl2 presenter = new ReadBookPresenterImpl2(new View(), null);
        presenter.fetchChapterContent(2386, 2386001, 3, null);
        presenter.fetchChapterContent(2386, 2386999, 4, null);
        // Waits a fixed second instead of a condition, so a second delivery of either chapter
        // would show up as an extra event.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // The two answers may come in either order. Natural sorting puts "content 3" first because
        // a space sorts before "F".
        events.sort(null);
        assertEquals(Arrays.asList("content 3", "contentFailure 章节不存在"), events);
    }

    @Test
    public void gsonListHoldsBeansOfTheClassAsked() {
        // If the list held Gson's generic maps instead of Chapter beans, calling getChapterId() on
        // the element would throw ClassCastException.
        assertEquals(7, GsonUitl.GsonToList("[{chapterid:7}]", Chapter.class).get(0).getChapterId());
    }

    @Test
    public void chaptersPastIndex20ArePaid() {
        List<Chapter> list = new ArrayList<>();
        // Uses the real model against the test server, and only attachNext collects. The wait
        // below takes 30 chapters however many calls deliver them.
        new ReadBookModel2().chaptersList(2386, 1, new IDataArrayListener<List<Chapter>>() {
            @Override
            public void attach(List<Chapter> model) {
            }

            @Override
            public void failure(String msg) {
            }

            @Override
            public void attachNext(List<Chapter> model) {
                list.addAll(model);
            }

            @Override
            public void attachAginate(BaseResponseModel.Paginate paginate) {
            }
        });
        TestSupport.waitFor(() -> list.size() == 30);
        // Index 20, the 21st chapter, has price 0. Indexes 21 to 29 have price 1.
        assertEquals(0, list.get(20).getPrice());
        assertEquals(1, list.get(21).getPrice());
        assertEquals(1, list.get(29).getPrice());
    }

    @Test
    public void redownloadCountsStoredChaptersAndAnUnknownBookFails() {
        // The first download stores the 22 chapters of book 2464, so the second one finds them all
        // present.
        download(2464);
        // stored chapters count from the start and are not stored twice
        events.clear();
        download(2464);
        // With every chapter already stored, the first progress report is already 22/22, and
        // completion follows right after.
        assertEquals(Arrays.asList("progress 22/22", "complete"), events.subList(0, 2));
        assertEquals(22, stored(2464));

        events.clear();
        // A book without chapters ends in failure with 该书暂无章节 instead of any progress.
        new ReadBookModel2().download(99999, new Download());
        TestSupport.waitFor(() -> events.contains("failure 该书暂无章节"));
    }

    private void download(int bookId) {
        new ReadBookModel2().download(bookId, new Download());
        // Waits for both the completion callback and 22 rows, so the next step also sees the
        // download finished in the table.
        TestSupport.waitFor(() -> events.contains("complete") && stored(bookId) == 22);
    }

    /**
     * Counts the rows in the download table whose BookId equals the given id. A duplicate store
     * would raise the count above 22.
     */
    private static long stored(int bookId) {
        return DbHelper.getInstance().getmDaoSession().getDownloadBookBeanDao().queryBuilder()
                .where(DownloadBookBeanDao.Properties.BookId.eq(bookId)).count();
    }

    /**
     * Turns each download callback into an event such as "progress 3/22", "complete" or "failure
     * <message>".
     */
    private class Download implements IDataDownloadListener {
        @Override
        public void progress(int current, int total) {
            events.add("progress " + current + "/" + total);
        }

        @Override
        public void downloadComplete() {
            events.add("complete");
        }

        @Override
        public void failure(String message) {
            events.add("failure " + message);
        }
    }

    /** Records what the presenter tells the reader. */
    private class View implements ReadBookContract2.ReadBookView {
        /**
         * Records only the chapter ids, so three chapters appear as "list [1, 2, 3]".
         */
        @Override
        public void attachChaptersListSuccess(List<Chapter> chapterList) {
            List<Integer> ids = new ArrayList<>();
            for (Chapter chapter : chapterList) {
                ids.add(chapter.getChapterId());
            }
            events.add("list " + ids);
        }

        @Override
        public void attachChapterContent(ChapterContent content, int chapterNum, BookContentView view) {
            events.add("content " + chapterNum);
        }

        @Override
        public void attachChaptersListFailure() {
            events.add("listFailure");
        }

        @Override
        public void attachChapterContentFailure(String message) {
            events.add("contentFailure " + message);
        }

        @Override
        public void initContentSuccess(int chapterNum, int currentPage, int maxPage) {
        }

        @Override
        public void loadError(String message) {
            events.add("loadError " + message);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public void showMessage(String message) {
            events.add("message " + message);
        }
    }
}
