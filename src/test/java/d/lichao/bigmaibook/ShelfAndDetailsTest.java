/*
 * Exercises the browsing screens against the test server: MainActivity's 分类, 书架 and mine tabs,
 * BookDetailsActivity, DerictorActivity, BorwseRecordActivity, and the three adapters that bind
 * book rows. Each test builds screens with Robolectric and waits until server data shows in a
 * TextView. It then forces a measure and layout of the window, so RecyclerView rows exist before
 * rowTexts, highlighted or icon read them. Shelf contents and progress are set or read through
 * DbHelper's greenDAO session, and browse records through BrowseRecordBeanUtil. Clicks are checked
 * through the intent Robolectric records for the next started activity.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import d.lichao.bigmaibook.adapter.BookDeatilesAdapter;
import d.lichao.bigmaibook.bookcity.activity.DerictorActivity;
import d.lichao.bigmaibook.bookcity.bean.BookDetailesBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.bookshelf.ChapterListBean;
import d.lichao.bigmaibook.classify.ClassifyLeftBean;
import d.lichao.bigmaibook.classify.ClassifyRightAdapter;
import d.lichao.bigmaibook.common.BitIntentDataManager;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.common.BrowseRecordBeanUtil;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.dao.DaoSession;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.mine.activity.BorwseRecordActivity;
import d.lichao.bigmaibook.mine.adapter.BrowseRecordAdapter;
import d.lichao.bigmaibook.ui.readbook.ReadBookActivity;
import dalvenix.tjtech.cc.core.utils.SharePreferenceHelper;

/** 分类, book details with 目录 / 加入书架 / 开始阅读, the 书架 tab and 浏览记录, as started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndDetailsTest {

    static {
        TestSupport.startServer();
    }

    @Before
    public void skipPrivacyDialog() {
        // Written before any activity of the test is built.
        SharePreferenceHelper.put(RuntimeEnvironment.getApplication(), "books_agree", true);
    }

    @Test
    public void classifyTabWalksFiveEntriesAndOpensDetails() {
        // The left list holds five categories, and the first is selected when the tab opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.tab_classify);
        RecyclerView left = main.findViewById(R.id.left_recycleview);
        RecyclerView right = main.findViewById(R.id.right_recycleview);
        // The right list fills from the server, and layout makes its rows exist so they can be
        // read.
        TestSupport.waitFor(() -> count(right) > 0);
        layout(main);
        assertEquals(Arrays.asList("玄幻仙侠", "都市青春", "古代言情", "现代言情", "科幻悬疑"), rowTexts(left, R.id.classify_left_name));
        assertEquals(Arrays.asList(0), highlighted(left));
        // Entry i shows category i + 1, most visited first; walked backwards so every tap changes the list.
        String[] first = {"剑尘", "很久以后", "执子之手逍遥", "一斗米爱情", "公元三千年的天空"};
        for (int i = 4; i >= 0; i--) {
            click(left.findViewHolderForAdapterPosition(i).itemView);
            // Copied into a final local for the lambda. The wait ends once the right list's first
            // row names the book expected for entry i, for example entry 4 gives 公元三千年的天空.
            final String expected = first[i];
            TestSupport.waitFor(() -> expected.equals(firstName(main, right)));
            layout(main);
            // Only the tapped entry is highlighted.
            assertEquals(Arrays.asList(i), highlighted(left));
        }
        // After the loop entry 0 is shown, whose first book 剑尘 has id 1538. The click target is
        // the row's bookdetails_layout, not the row itself.
        click(right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookdetails_layout));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1538", details.getStringExtra("bookId"));
        assertEquals("剑尘", details.getStringExtra("bookName"));
    }

    /** A category, hot list or browse record row bound again to a book without keywords or cover. */
    @Test
    public void reboundRowsKeepNoTagsOrClickOfTheBookBefore() {
        // Both spellings of id and keywords are given because the three bean classes declare
        // different field names, and Gson skips names a class does not declare.
        String with = "{bookid:'1538',bookId:1538,keywords:'玄幻 热血',keyWords:'玄幻 热血'}";
        // The second book has no keywords and empty cover fields.
        String without = "{bookid:'937',bookId:937,cover_local:'',coverImg:''}";
        BaseQuickAdapter[] adapters = {new ClassifyRightAdapter(R.layout.item_bookdetailes),
                new BookDeatilesAdapter(R.layout.item_bookdetailes), new BrowseRecordAdapter(R.layout.item_browse)};
        // The bean classes line up by index with the adapters above.
        Class<?>[] beans = {ClassifyLeftBean.DataBeanX.ListBean.DataBean.class, BookDetailesBean.DataBean.HotlistBean.class, BrowseRecordBean.class};
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < adapters.length; i++) {
            // Creates a fresh RecyclerView for each adapter and makes it the screen's content, so
            // it gets a size and lays out rows.
            RecyclerView list = new RecyclerView(screen);
            list.setLayoutManager(new LinearLayoutManager(screen));
            list.setAdapter(adapters[i]);
            screen.setContentView(list);
            for (String book : new String[]{with, without}) {
                // Binds the book with tags first, then the book without, into the same single row.
                adapters[i].setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson(book, beans[i]))));
                layout(screen);
                layout(screen);
            }
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // Binding the second book must clear the first book's tags and replace its click
            // target, so tapping opens 937, not 1538.
            assertEquals(Collections.emptyList(), TestSupport.texts(row.findViewById(R.id.bookdetails_rv)));
            click(row.findViewById(R.id.bookdetails_layout));
            assertEquals("937", shadowOf(screen).getNextStartedActivity().getStringExtra("bookId"));
        }
    }

    @Test
    public void closingDetailsBeforeTheirAnswerDropsIt() {
        // The try block closes SlowNetwork when it ends, and slow.leave gets the details
        // controller right after setup. No assertion follows, so the test fails only if something
        // throws.
        try (TestSupport.SlowNetwork slow = new TestSupport.SlowNetwork()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("bookId", "1538");
            slow.leave(Robolectric.buildActivity(BookDetailsActivity.class, intent).setup());
        }
    }

    @Test
    public void detailsShowInfoHotListAndDirectory() {
        BookDetailsActivity details = openDetails("1538", "剑尘");
        // Gathers every text under the details layout. The list also serves as the failure message
        // of each assertion.
        List<String> texts = TestSupport.texts(details.findViewById(R.id.bookdetail_total_layout));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("剑尘", "孤剑", "玄幻仙侠", "已完结", "9.3分", "68900",
                "剑冢之中，一柄无名古剑认了一个不会武功的少年为主。剑出无声，尘落之处，江湖再起风波。")));
        // Expects a word count written as digits followed by 字, and a latest chapter starting with
        // 第36章.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+字")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("第36章 ")));
        // Hot list: the other category-1 books by visitors, each with its keyword tags.
        RecyclerView hot = details.findViewById(R.id.bookdetails_recommend_rv);
        assertEquals(Arrays.asList("玄傲苍龙", "九州镇龙魂", "龙道高手", "云海问道"), rowTexts(hot, R.id.item_bookdetailes_name));
        // The first hot-list row shows its keywords as three tags.
        assertEquals(Arrays.asList("玄幻", "热血", "龙魂"), TestSupport.texts(
                hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookdetails_rv)));

        // 目录 opens DerictorActivity, and building it from the recorded intent shows the 36
        // chapters.
        click(details.findViewById(R.id.bookdetails_contents_layout));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(DerictorActivity.class.getName(), intent.getComponent().getClassName());
        DerictorActivity derictor = Robolectric.buildActivity(DerictorActivity.class, intent).setup().get();
        RecyclerView chapters = derictor.findViewById(R.id.derictor_recycleview);
        TestSupport.waitFor(() -> count(chapters) == 36);
        layout(derictor);
        assertTrue(rowTexts(chapters, R.id.derictor_name).get(0).startsWith("第1章 "));
        // The scroll brings rows 20 and 21 into view so their holders exist. The lock icon is
        // hidden at index 20 and shown from index 21, where paid chapters start.
        chapters.scrollToPosition(21);
        layout(derictor);
        assertEquals(View.GONE, icon(chapters, 20));
        assertEquals(View.VISIBLE, icon(chapters, 21));
    }

    @Test
    public void addToShelfTurnsButtonAlsoWhenReopened() {
        BookDetailsActivity details = openDetails("508", "执子之手逍遥");
        TextView add = details.findViewById(R.id.bookdetails_addbookShelf);
        assertEquals("加入书架", add.getText().toString());
        // The click changes the button's text, disables it and shows a toast. A second details
        // screen for the same book reads that shelf state when it opens.
        click(add);
        assertEquals("已在书架", add.getText().toString());
        assertFalse(add.isEnabled());
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());

        TextView again = openDetails("508", "执子之手逍遥").findViewById(R.id.bookdetails_addbookShelf);
        assertEquals("已在书架", again.getText().toString());
        assertFalse(again.isEnabled());
    }

    @Test
    public void startReadingOpensReaderAndBrowseRecordsListItUntilCleared() {
        BookDetailsActivity details = openDetails("2396", "和天使的约定");
        click(details.findViewById(R.id.bookdetails_satrt_read));
        Intent reader = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        // The book reaches the reader through BitIntentDataManager under the key in data_key, and
        // noteUrl holds the book id.
        BookShelfBean book = (BookShelfBean) BitIntentDataManager.getInstance().getData(reader.getStringExtra("data_key"));
        assertEquals("2396", book.getNoteUrl());
        assertEquals("和天使的约定", book.getBookInfoBean().getName());

        // Opening the details screen recorded a browse record. The first row of the mine tab opens
        // that list, which shows the book with its tags.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.tab_mine);
        layout(main);
        RecyclerView mine = main.findViewById(R.id.mine_recycleview);
        click(mine.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BorwseRecordActivity.class.getName(), intent.getComponent().getClassName());
        BorwseRecordActivity records = Robolectric.buildActivity(BorwseRecordActivity.class, intent).setup().get();
        layout(records);
        RecyclerView list = records.findViewById(R.id.borwse_rv);
        assertEquals(Arrays.asList("和天使的约定"), rowTexts(list, R.id.item_bookdetailes_name));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("现言", "治愈", "约定"), TestSupport.texts(row.findViewById(R.id.bookdetails_rv)));
        click(row.findViewById(R.id.bookdetails_layout));
        assertEquals("2396", shadowOf(records).getNextStartedActivity().getStringExtra("bookId"));

        // 清空 empties both the adapter and the stored records, shows the no-data view and hides the
        // clear button.
        click(records.findViewById(R.id.tv_clear));
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list));
        assertEquals(View.VISIBLE, records.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.tv_clear).getVisibility());
        assertTrue(BrowseRecordBeanUtil.browseRecordBeanList().isEmpty());
    }

    @Test
    public void startReadingAgainHandsOnTheProgressStoredMeanwhile() {
        BookDetailsActivity details = openDetails("1538", "剑尘");
        click(details.findViewById(R.id.bookdetails_addbookShelf));
        // Progress is changed in the table after the details screen opened. Starting to read must
        // still hand on durChapter 5, so the bean is read from the shelf at click time.
        BookShelfBean stored = DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().load("1538");
        stored.setDurChapter(5);
        DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().update(stored);
        click(details.findViewById(R.id.bookdetails_satrt_read));
        Intent reader = shadowOf(details).getNextStartedActivity();
        BookShelfBean book = (BookShelfBean) BitIntentDataManager.getInstance().getData(reader.getStringExtra("data_key"));
        assertEquals(5, book.getDurChapter());
    }

    @Test
    public void shelfTabListsNewestFirstWithHeaderAndLongPressActions() {
        click(openDetails("1538", "剑尘").findViewById(R.id.bookdetails_addbookShelf));
        // Advances the emulated clock by one second between the two additions. The shelf then
        // lists 937, added last, first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(openDetails("937", "一斗米爱情").findViewById(R.id.bookdetails_addbookShelf));
        // The reader stores the chapter list and the reached chapter: 7 of 20 read.
        DaoSession db = DbHelper.getInstance().getmDaoSession();
        List<ChapterListBean> chapterList = new ArrayList<>();
        // Stores 20 chapters for 937, named 第1章 to 第20章.
        for (int i = 0; i < 20; i++) {
            chapterList.add(new ChapterListBean("937", i, "937-" + i, "第" + (i + 1) + "章"));
        }
        db.getChapterListBeanDao().insertOrReplaceInTx(chapterList);
        BookShelfBean stored = db.getBookShelfBeanDao().load("937");
        stored.setDurChapter(7);
        db.getBookShelfBeanDao().update(stored);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.tab_shelf);
        layout(main);
        RecyclerView grid = main.findViewById(R.id.shelf_rv);
        assertEquals(Arrays.asList("一斗米爱情", "剑尘"), rowTexts(grid, R.id.shelf_name));
        assertEquals("一斗米爱情", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The header shows the first shelf book, and 7 of 20 chapters gives 读至35%.
        assertEquals("读至35%", ((TextView) main.findViewById(R.id.tv_content)).getText().toString());

        // A touch tap on the second cell, 剑尘, starts an activity with bookId 1538.
        tap(grid, 1);
        assertEquals("1538", shadowOf(main).getNextStartedActivity().getStringExtra("bookId"));

        // Long press → 书籍详情 opens a working details screen.
        chooseAction(main, grid, 0, "书籍详情");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("937", details.getStringExtra("bookId"));
        assertEquals("一斗米爱情", details.getStringExtra("bookName"));
        BookDetailsActivity opened = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        TestSupport.waitFor(() -> "一斗米爱情".equals(((TextView) opened.findViewById(R.id.bookdetails_name)).getText().toString()));

        // Deleting 937 leaves 剑尘, which moves into the header. Deleting it too hides the shelf
        // view and shows the empty view.
        chooseAction(main, grid, 0, "删除");
        layout(main);
        assertEquals(Arrays.asList("剑尘"), rowTexts(grid, R.id.shelf_name));
        assertEquals("剑尘", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        chooseAction(main, grid, 0, "删除");
        assertEquals(View.VISIBLE, main.findViewById(R.id.shelf_empty_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shelf_view).getVisibility());
        assertEquals(0, count(grid));
    }

    // ---- helpers ----

    private static String firstName(Activity activity, RecyclerView list) {
        // Lays out first so new rows exist. Returning null while the list is empty keeps the
        // caller's wait going.
        layout(activity);
        List<String> names = rowTexts(list, R.id.item_bookdetailes_name);
        return names.isEmpty() ? null : names.get(0);
    }

    /** Opens details as every list does (bookId and bookName extras) and waits for the book's data. */
    private static BookDetailsActivity openDetails(String bookId, String bookName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", bookId).putExtra("bookName", bookName);
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> bookName.equals(((TextView) details.findViewById(R.id.bookdetails_name)).getText().toString()));
        // Lays out after the wait so the lists on the screen have rows.
        layout(details);
        return details;
    }

    private static void chooseAction(Activity activity, RecyclerView grid, int position, String action) {
        // The long press opens a dialog whose entries live in the first ListView found in its
        // window. performItemClick picks every entry whose item equals action, and the dialog must
        // then be closed.
        grid.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ListView items = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertNotNull(items);
        for (int i = 0; i < items.getCount(); i++) {
            if (action.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
            }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        layout(activity);
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger tap on the item, for lists that listen to touches rather than clicks. */
    private static void tap(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Uses the item's centre in the list's coordinates, since getLeft and getTop are relative
        // to the parent. A down and an up 50 ms apart at that point read as a tap.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks and lets posted work run (ButterKnife's click guard re-arms through the main looper). */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static void showTab(MainActivity main, int tab) {
        click(main.findViewById(tab));
    }

    private static void layout(Activity activity) {
        // Measures the decor view exactly at its current size and lays it out, which makes
        // RecyclerView bind the rows visible at that size.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static int count(RecyclerView list) {
        // Returns 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Returns null for positions that are not laid out, such as rows scrolled off screen,
            // and those rows are skipped.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    private static List<Integer> highlighted(RecyclerView left) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < count(left); i++) {
            // The selected entry is the one whose classify_left_bg is visible.
            if (left.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.classify_left_bg).getVisibility() == View.VISIBLE) {
                out.add(i);
            }
        }
        return out;
    }

    private static int icon(RecyclerView chapters, int position) {
        // Reads the visibility of the row's derictor_image. The row must be laid out, or the
        // holder is null.
        return chapters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.derictor_image).getVisibility();
    }
}
