/*
 * Drives ReadBookActivity end to end under Robolectric against the test server, started the ways
 * the app starts it: from the details screen, from MainActivity's shelf tab, or through opened
 * with a BookShelfBean stored in BitIntentDataManager. Tests page with the read_next and read_prev
 * buttons and wait until the title and progress labels show the expected chapter and page. They
 * then read stored progress, chapter lists and downloads back from the greenDAO session. To
 * imitate a slow or stopped server, some tests swap OkGo's OkHttpClient and, by reflection,
 * MyApplication's static apiControlService; serverBack restores the client and clears that field
 * after every test.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import d.lichao.bigmaibook.ad.RewardVideoActivity;
import d.lichao.bigmaibook.api.ApiControlService;
import d.lichao.bigmaibook.app.MyApplication;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.bookshelf.ChapterListBean;
import d.lichao.bigmaibook.common.BitIntentDataManager;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.dao.DaoSession;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dao.DownloadBookBeanDao;
import d.lichao.bigmaibook.dialog.AdDialog;
import d.lichao.bigmaibook.ui.readbook.ReadBookActivity;
import d.lichao.bigmaibook.view.BookContentView;

import dalvenix.tjtech.cc.core.net.HttpConfig;

/**
 * The reader as the app starts it: 开始阅读 on the details screen, 继续阅读 on the shelf, or a shelf
 * book handed over under "data_key". NATIVE graphics: only real text measuring breaks lines by
 * width (LEGACY keeps each paragraph on one line, so a chapter never gets a second page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    static {
        // Runs once when the class loads, before any activity is built.
        TestSupport.startServer();
    }

    /**
     * Taken when JUnit creates the test instance, before the test body can swap the client, so
     * serverBack always puts the unchanged client back.
     */
    private final OkHttpClient okGoClient = OkGo.getInstance().getOkHttpClient();

    @After
    public void serverBack() throws Exception {
        OkGo.getInstance().setOkHttpClient(okGoClient);
        // The null target works because the field is static. This removes any service installed by
        // stopServer.
        apiService().set(null, null);
    }

    @Test
    @Config(qualifiers = "land")
    public void pagesThroughChaptersOfBookNotOnShelf() {
        // Under the land qualifier, chapter 1 of book 2386 splits into two pages, as the progress
        // label 第1章  1/2 shows.
        BookDetailsActivity details = details();
        tap(details, R.id.bookdetails_satrt_read);
        ReadBookActivity reader = start(shadowOf(details).getNextStartedActivity());
        shows(reader, "第1章 ", "第1章  1/2");
        BookContentView content = reader.findViewById(R.id.read_content);
        String first = content.getText().toString();
        // page 1 is filled with the measured lines that fit in the view; the rest goes to page 2
        Layout layout = content.getLayout();
        // Finds the line holding the page's last character. It must end inside the view, and the
        // gap below it must be smaller than that line's height, so page 1 is full and not cut
        // short. For example, with 40-pixel lines a 15-pixel gap passes and a 50-pixel gap fails.
        int last = layout.getLineForOffset(first.length() - 1);
        assertTrue(layout.getLineBottom(last) <= content.getHeight());
        assertTrue(content.getHeight() - layout.getLineBottom(last) < layout.getLineBottom(last) - layout.getLineTop(last));

        next(reader, "第1章 ", "第1章  2/2");
        // Page 2 is a different slice of the chapter. Stepping back later yields the same page 1
        // text, so pages are cut the same way each time.
        assertNotEquals(first, content.getText().toString());
        next(reader, "第2章 ", "第2章  1/2");
        // read_prev from a chapter's first page lands on the previous chapter's last page (2/2),
        // not its first.
        prev(reader, "第1章 ", "第1章  2/2");
        prev(reader, "第1章 ", "第1章  1/2");
        assertEquals(first, content.getText().toString());
        // On the first page of the first chapter, read_prev only shows a toast and the reader
        // stays open.
        reader.findViewById(R.id.read_prev).performClick();
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
        assertFalse(reader.isFinishing());

        // not on the shelf: no progress stored
        assertEquals(0, db().getBookShelfBeanDao().count());
        assertEquals(0, db().getChapterListBeanDao().count());
    }

    @Test
    public void shelfBookProgressIsStoredAndShelfFollowsIt() {
        // Puts book 2386 on the shelf. tap idles the main looper so the click guard accepts the
        // next click.
        tap(details(), R.id.bookdetails_addbookShelf);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_shelf).performClick();
        // The shelf header is ready only once the tab's content view exists and the stored
        // progress is read. Nothing read yet gives 读至0%.
        TestSupport.waitFor(() -> main.get().findViewById(R.id.tv_content) != null
                && "读至0%".equals(text(main.get(), R.id.tv_content)));
        main.get().findViewById(R.id.tv_read).performClick();
        ReadBookActivity reader = start(shadowOf(main.get()).getNextStartedActivity());
        // Paused and stopped while the reader is in front, so the later restart brings it back the
        // way a return from the reader would.
        main.pause().stop();
        long before = System.currentTimeMillis();
        shows(reader, "第1章 ", "第1章  1/");
        // Each step reaches the last page of the current chapter, then pages on to the first page
        // of chapter n.
        for (int n = 2; n <= 4; n++) {
            nextChapter(reader, n);
        }
        String title = text(reader, R.id.read_title);
        BookShelfBean stored = db().getBookShelfBeanDao().load("2386");
        // durChapter counts from 0, so 3 is 第4章, and page index 0 is its first page. The final
        // date is set during this reading.
        assertEquals(3, stored.getDurChapter());
        assertEquals(0, stored.getDurChapterPage());
        assertTrue(stored.getFinalDate() >= before);
        List<ChapterListBean> chapters = db().getChapterListBeanDao().loadAll();
        // All 30 chapters of the book are stored once the reader opens a shelf book, tied to the
        // book id through noteUrl.
        assertEquals(30, chapters.size());
        assertEquals(title, chapters.get(3).getDurChapterName());
        assertEquals("2386", chapters.get(3).getNoteUrl());

        reader.finish();
        main.restart().start().resume();
        // Progress is the reached chapter index over the chapter count, so 3 of 30 gives 读至10%.
        TestSupport.waitFor(() -> "读至10%".equals(text(main.get(), R.id.tv_content)));
        main.get().findViewById(R.id.tv_read).performClick();
        // 继续阅读 opens chapter index 3 again at its first page, with the same title as before.
        shows(start(shadowOf(main.get()).getNextStartedActivity()), title, "第4章  1/");
    }

    @Test
    public void paidChapterOpensAfterRewardAdAndStaysLockedOnCancel() {
        // durChapter 21 is 第22章, whose price is 1, so the reader shows the locked text and the ad
        // dialog.
        ReadBookActivity reader = open("2386", 21);
        AdDialog dialog = adDialog();
        assertTrue(text(reader, R.id.read_title).startsWith("第22章 "));
        String locked = text(reader, R.id.read_content);
        assertTrue(locked.contains("付费章节"));

        dialog.findViewById(R.id.agree).performClick();
        // Agreeing starts RewardVideoActivity for a result, carrying the chapter index in the
        // "index" extra.
        ShadowActivity.IntentForResult ad = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(RewardVideoActivity.class.getName(), ad.intent.getComponent().getClassName());
        assertEquals(21, ad.intent.getIntExtra("index", -1));
        // A cancelled result leaves the chapter locked: a toast appears and the content text is
        // unchanged.
        shadowOf(reader).receiveResult(ad.intent, Activity.RESULT_CANCELED, null);
        assertEquals("未完成观看, 章节未解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(locked, text(reader, R.id.read_content));

        // Tapping the locked content brings the ad dialog back for a second try.
        reader.findViewById(R.id.read_content).performClick();
        adDialog().findViewById(R.id.agree).performClick();
        ad = shadowOf(reader).getNextStartedActivityForResult();
        // The real video activity is built from the same intent and finishes itself with RESULT_OK
        // and the index it was given.
        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class, ad.intent).setup().get();
        TestSupport.waitFor(video::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        assertEquals(21, shadowOf(video).getResultIntent().getIntExtra("index", -1));

        // The reader receives that result as the answer to its own request and then loads 第22章 in
        // full.
        shadowOf(reader).receiveResult(ad.intent, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        shows(reader, "第22章 ", "第22章  1/");
        assertFalse(text(reader, R.id.read_content).contains("付费章节"));
    }

    @Test
    public void downloadedBookReadsWithServerStopped() throws Exception {
        // Opens chapter index 5 of book 2464 while the server is still up.
        ReadBookActivity reader = open("2464", 5);
        shows(reader, "第6章 ", "第6章  1/");
        readable(reader);
        String chapter = text(reader, R.id.read_content);
        TextView button = reader.findViewById(R.id.read_download);
        List<String> seen = new ArrayList<>();
        // Records every text the button takes while downloading, because the label passes through
        // each count faster than a wait could catch it.
        button.addTextChangedListener(new Recorder(seen));
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "已下载".equals(button.getText().toString()));
        readable(reader);
        // The recorded texts run from 下载中 1/22 up to 下载中 22/22 before the label settles on 已下载.
        assertEquals("下载中 1/22", seen.get(1));
        assertTrue(seen.contains("下载中 22/22"));
        assertEquals(22, db().getDownloadBookBeanDao().queryBuilder()
                .where(DownloadBookBeanDao.Properties.BookId.eq(2464)).count());
        reader.finish();

        // From here every OkGo and Retrofit call fails to connect, so chapter 6 and the next
        // chapter must come from the 22 stored chapters.
        stopServer();
        ReadBookActivity offline = open("2464", 5);
        shows(offline, "第6章 ", "第6章  1/");
        assertEquals(chapter, text(offline, R.id.read_content));
        nextChapter(offline, 7);
    }

    @Test
    public void leavingAtOnceDropsTheAnswersStillOut() {
        // OkGo's answers come late, as on a slow network
        OkGo.getInstance().setOkHttpClient(okGoClient.newBuilder().addInterceptor(chain -> {
            LockSupport.parkNanos(300_000_000L);
            return chain.proceed(chain.request());
        }).build());
        // The first reader is destroyed right after setup with its requests still held back. leave
        // then waits 1.5 s for those answers to come in.
        leave(opened("2386", 0));
        ActivityController<ReadBookActivity> reader = opened("2418", 0);
        shows(reader.get(), "第1章 ", "第1章  1/");
        // On the last page, read_next asks for the next chapter, and the reader is left with that
        // request still out. The test has no assertion, so it fails only if handling a late answer
        // throws.
        lastPage(reader.get());
        reader.get().findViewById(R.id.read_next).performClick();
        leave(reader);
    }

    @Test
    public void failuresShowTheirMessageAndReaderStaysOpen() throws Exception {
        // Book 99999 has no chapters. The content area shows 目录加载失败, the toast carries the
        // message, and the reader stays open.
        ReadBookActivity unknown = open("99999", 0);
        TestSupport.waitFor(() -> text(unknown, R.id.read_content).contains("目录加载失败"));
        assertEquals("该书暂无章节", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());

        // a book read before keeps its chapter list; with the server stopped its chapter fails
        ReadBookActivity reader = open("2418", 2);
        shows(reader, "第3章 ", "第3章  1/");
        reader.finish();
        stopServer();
        // Reopened offline, the title still comes from the chapter list stored on the first visit,
        // while the chapter text fails with 点击重试 and a network toast.
        ReadBookActivity offline = open("2418", 2);
        TestSupport.waitFor(() -> text(offline, R.id.read_content).contains("点击重试"));
        assertTrue(text(offline, R.id.read_title).startsWith("第3章 "));
        assertEquals("请检查您的网络是否连接！", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
    }

    // ---- helpers ----

    private static BookDetailsActivity details() {
        // bookName is only an extra. The wait is for 玄傲苍龙, the name loaded for 2386, so the
        // details screen already has its data when returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", "2386").putExtra("bookName", "书");
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "玄傲苍龙".equals(text(details, R.id.bookdetails_name)));
        return details;
    }

    /** A ButterKnife click; idling lets its debounce take the next click (a later frame). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** As the shelf starts it: a BookShelfBean under "data_key". */
    private static ReadBookActivity open(String bookId, int durChapter) {
        return opened(bookId, durChapter).get();
    }

    private static ActivityController<ReadBookActivity> opened(String bookId, int durChapter) {
        // nanoTime makes each key unique, so two opens of one book in the same test never share a
        // stored bean.
        String key = "reader-" + bookId + "-" + System.nanoTime();
        // durChapter is the zero-based chapter to open, so 2 opens 第3章.
        BitIntentDataManager.getInstance().putData(key, new BookShelfBean(bookId, durChapter, 0, 0, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("data_key", key);
        return Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
    }

    /** Back pressed: the reader is destroyed; the answers still out arrive meanwhile. */
    private static void leave(ActivityController<ReadBookActivity> reader) {
        reader.pause().stop().destroy();
        // Waits a fixed 1.5 s, longer than the 300 ms each held request waits, so late answers
        // arrive after destroy.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** After a frame: the page keeps side margins and the progress label stays on one line. */
    private static void readable(ReadBookActivity reader) {
        // Runs 50 ms of main-looper work so layout posted after the page change is done before the
        // checks.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(reader.findViewById(R.id.read_content).getPaddingLeft() > 0);
        assertEquals(1, ((TextView) reader.findViewById(R.id.read_progress)).getLineCount());
    }

    private static ReadBookActivity start(Intent intent) {
        // Fails early if the click started some other activity.
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReadBookActivity.class, intent).setup().get();
    }

    private static void shows(ReadBookActivity reader, String title, String progress) {
        // Uses prefix matches because titles continue past the chapter number, and progress
        // continues past "1/" with a page count that depends on the screen size.
        TestSupport.waitFor(() -> text(reader, R.id.read_title).startsWith(title)
                && text(reader, R.id.read_progress).startsWith(progress));
    }

    private static void next(ReadBookActivity reader, String title, String progress) {
        reader.findViewById(R.id.read_next).performClick();
        shows(reader, title, progress);
    }

    /** 下一页 until the chapter's last page shows. */
    private static void lastPage(ReadBookActivity reader) {
        // Stops once the page number equals the page count, using a back-reference: 第1章  2/2
        // matches, 第1章  1/2 does not. Each click waits for the label to change, so clicks never
        // run ahead of the page shown.
        while (!text(reader, R.id.read_progress).matches(".* (\\d+)/\\1")) {
            String before = text(reader, R.id.read_progress);
            reader.findViewById(R.id.read_next).performClick();
            TestSupport.waitFor(() -> !before.equals(text(reader, R.id.read_progress)));
        }
    }

    private static void nextChapter(ReadBookActivity reader, int n) {
        lastPage(reader);
        next(reader, "第" + n + "章 ", "第" + n + "章  1/");
    }

    private static void prev(ReadBookActivity reader, String title, String progress) {
        reader.findViewById(R.id.read_prev).performClick();
        shows(reader, title, progress);
    }

    private static AdDialog adDialog() {
        // The dialog may appear only after the chapter loads, so this waits for the latest dialog
        // to be a showing AdDialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AdDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DaoSession db() {
        return DbHelper.getInstance().getmDaoSession();
    }

    /** Both the OkGo client and the Retrofit service now fail to connect, as with the server stopped. */
    private static void stopServer() throws Exception {
        // Every request fails with ConnectException before any network access, both for OkGo and
        // for the Retrofit service built on the same client.
        OkHttpClient down = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new ConnectException("server stopped");
        }).build();
        OkGo.getInstance().setOkHttpClient(down);
        // Built with the base URL, Gson converter and RxJava2 call adapter, so requests pass
        // through the usual conversion and only the connection fails. The null target works
        // because the field is static.
        apiService().set(null, new Retrofit.Builder().baseUrl(HttpConfig.BASE_URL).client(down)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiControlService.class));
    }

    private static Field apiService() throws Exception {
        // A private field of MyApplication reached by reflection. setAccessible lets set() write
        // to it.
        Field field = MyApplication.class.getDeclaredField("apiControlService");
        field.setAccessible(true);
        return field;
    }

    /**
     * Collects the button's text after each change. onTextChanged receives the full new text.
     */
    private static class Recorder implements TextWatcher {
        private final List<String> seen;

        Recorder(List<String> seen) {
            this.seen = seen;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            seen.add(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
