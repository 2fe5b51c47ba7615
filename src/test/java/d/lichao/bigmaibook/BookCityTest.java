/*
 * Robolectric tests for the bookstore tabs and screens against the local server. Tab fragments are
 * reached by switching MainActivity's ViewPager and searching BookCity_Fragment's child fragments.
 * Each step that loads data waits on TestSupport.waitFor or on the loading dialog that a request
 * shows. Before each test an interceptor is placed on OkGo's client; it answers the next requests
 * badly while the shared counter is positive, and is removed afterwards. Helpers click views and
 * return the next started intent, simulate pull gestures, and count adapter data to check paging
 * and details navigation.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import d.lichao.bigmaibook.bookcity.activity.DerictorActivity;
import d.lichao.bigmaibook.bookcity.activity.GuYanActivity;
import d.lichao.bigmaibook.bookcity.activity.SearchActivity;
import d.lichao.bigmaibook.bookcity.activity.WanBenActivity;
import d.lichao.bigmaibook.bookcity.activity.XianYanActivity;
import d.lichao.bigmaibook.bookcity.fragment.BoyFragment;
import d.lichao.bigmaibook.bookcity.fragment.GrilsFragment;
import d.lichao.bigmaibook.bookcity.fragment.NewArrivalFragment;
import d.lichao.bigmaibook.bookcity.fragment.RecommendFragment;
import d.lichao.bigmaibook.common.BookDetailsActivity;
import d.lichao.bigmaibook.fragment.BookCity_Fragment;
import dalvenix.tjtech.cc.core.utils.SharePreferenceHelper;

/** 书城: 推荐 / 男生 / 女生 / 最新上架 tabs, their paged lists and search, against the bookstore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookCityTest {

    static {
        // One server per class load, started before any test builds an activity.
        TestSupport.startServer();
    }

    /** Requests still to be answered badly: a 502, then an HTML page. */
    private static final AtomicInteger broken = new AtomicInteger();
    /**
     * The client in use when the test instance is created, kept so the wrapped client can be
     * replaced with it after each test.
     */
    private final OkHttpClient okGoClient = OkGo.getInstance().getOkHttpClient();

    @Before
    public void agreed() {
        // The books_agree preference is set to true before any activity of the test starts.
        SharePreferenceHelper.put(RuntimeEnvironment.getApplication(), "books_agree", true);
        // newBuilder keeps the existing client's settings; the added interceptor sees every OkGo
        // request before the network does.
        OkGo.getInstance().setOkHttpClient(okGoClient.newBuilder().addInterceptor(chain -> {
            int left = broken.getAndDecrement();
            if (left > 0) {
                // The fake response never reaches the server. Its HTML body makes even the 200
                // case fail, because the app cannot read it as its expected data.
                return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(left == 2 ? 502 : 200).message("")
                        .body(ResponseBody.create(MediaType.get("text/html"), "<!DOCTYPE html><html></html>")).build();
            }
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void answersBack() {
        // Cleared so that unused bad answers do not leak into the next test.
        broken.set(0);
        OkGo.getInstance().setOkHttpClient(okGoClient);
    }

    @Test
    public void recommendShowsRankingOfTenGuessListAndBannersOpenDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, RecommendFragment.class, 0).getView();
        // Both the ranking (10 rows) and the guess list (6) must have data before their rows are
        // inspected.
        TestSupport.waitFor(() -> data(page, R.id.recommend_rv) == 10 && data(page, R.id.recommend_guess_rv) == 6);
        // A layout pass is needed before findViewHolderForAdapterPosition can return rows.
        frame();
        RecyclerView ranking = page.findViewById(R.id.recommend_rv);
        int highlight = main.getResources().getColor(R.color.bm_mine_startColor);
        for (int i = 0; i < 4; i++) {
            TextView number = ranking.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recommend_number);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            // Ranks 1 to 3 use the highlight color and rank 4 does not.
            assertEquals(i < 3, number.getCurrentTextColor() == highlight);
        }
        assertDetails(click(ranking.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recommend_constraintLayout)), "1538", "剑尘");
        RecyclerView guess = page.findViewById(R.id.recommend_guess_rv);
        assertDetails(click(guess.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guess_layout)), "1538", "剑尘");
        assertDetails(click(page.findViewById(R.id.looperone)), "1504", "很久以后");
        // pagerPage takes the pager's first child, so this clicks the first page of the second
        // banner.
        assertDetails(click(pagerPage(page, R.id.recommend_looperView_two_vp).findViewById(R.id.vp_freeread_tv)), "210", "公元三千年的天空");
    }

    @Test
    public void wanBenListPagesWithPullUpAndReloadsWithPullDown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, RecommendFragment.class, 0).getView();
        // findViewById returns the first view with this id in the page, which here opens
        // WanBenActivity.
        Intent intent = click(page.findViewById(R.id.recommend_constraintLayout));
        assertEquals(WanBenActivity.class.getName(), intent.getComponent().getClassName());
        // WanBen shows 10 books on its first page and 16 in all.
        assertPaged(Robolectric.buildActivity(WanBenActivity.class, intent).setup().get(), R.id.wanben_rv, 10, 16);
    }

    @Test
    public void boyAndGirlTabsShowFeaturedBookGridListAndBanners() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View boy = tab(main, BoyFragment.class, 1).getView();
        TestSupport.waitFor(() -> data(boy, R.id.boyrecommend_rv) > 0);
        // The first recommended book fills the featured slot; the grid below shows the next 6.
        assertEquals("剑尘", text(boy, R.id.bookcity_boy_name));
        assertEquals("9.3分", text(boy, R.id.bookcity_boy_score));
        assertEquals(6, data(boy, R.id.boyrecommend_rv));
        assertEquals(6, data(boy, R.id.bookcity_boy_hot_rv));
        assertDetails(click(boy.findViewById(R.id.boy_constraintLayout)), "1538", "剑尘");
        // Runs layout so the banner pagers have attached pages before they are clicked.
        frame();
        assertDetails(click(pagerPage(boy, R.id.boy_looperView).findViewById(R.id.iv_img)), "2417", "曾经的故事");
        assertDetails(click(pagerPage(boy, R.id.boy_looperView_two_vp).findViewById(R.id.vp_freeread_tv)), "2386", "玄傲苍龙");

        View girls = tab(main, GrilsFragment.class, 2).getView();
        TestSupport.waitFor(() -> data(girls, R.id.boyrecommend_rv) > 0);
        assertEquals("执子之手逍遥", text(girls, R.id.bookcity_boy_name));
        assertEquals(6, data(girls, R.id.boyrecommend_rv));
        assertEquals(6, data(girls, R.id.bookcity_boy_hot_rv));
        assertDetails(click(girls.findViewById(R.id.boy_constraintLayout)), "508", "执子之手逍遥");
        frame();
        assertDetails(click(pagerPage(girls, R.id.boy_looperView).findViewById(R.id.iv_img)), "1538", "剑尘");
        assertDetails(click(pagerPage(girls, R.id.boy_looperView_two_vp).findViewById(R.id.vp_freeread_tv)), "2418", "冒险");
    }

    @Test
    public void bannerThreadEndsWithItsViewAndBannersStopWithTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecommendFragment recommend = tab(main.get(), RecommendFragment.class, 0);
        ViewPager first = recommend.getView().findViewById(R.id.recommend_looperView);
        // The banner page shown now; a change proves the banner thread has taken a turn.
        int shown = first.getCurrentItem();
        // right after the banner thread's turn, 最新上架 drops the view of 推荐 and 推荐 builds it
        // again; 女生 drops it once more
        TestSupport.waitFor(() -> first.getCurrentItem() != shown);
        tab(main.get(), NewArrivalFragment.class, 3);
        tab(main.get(), RecommendFragment.class, 0);
        // After the view is rebuilt, exactly one live banner thread must belong to this fragment.
        TestSupport.waitFor(() -> bannerThreads(recommend) == 1);
        tab(main.get(), GrilsFragment.class, 2);
        // Leaving for 女生 must end that thread.
        TestSupport.waitFor(() -> bannerThreads(recommend) == 0);
        main.pause().stop().destroy();
        // Seven seconds of main-looper time run whatever banner work was still scheduled after the
        // activity is destroyed; the test fails if any of it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void screensLeftBeforeTheirAnswersComeAreNotUpdated() {
        try (TestSupport.SlowNetwork slow = new TestSupport.SlowNetwork()) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            tab(main.get(), NewArrivalFragment.class, 3);
            // The screen is left through slow.leave while the SlowNetwork is still open; closing
            // it at the end of the try block comes afterwards.
            slow.leave(main);
        }
        try (TestSupport.SlowNetwork slow = new TestSupport.SlowNetwork()) {
            // bookId is given here as an int, unlike the string ids that details intents carry.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DerictorActivity.class).putExtra("bookId", 2386);
            ActivityController<DerictorActivity> chapters = Robolectric.buildActivity(DerictorActivity.class, intent).setup();
            slow.leave(chapters);
            // The chapter list stays empty after the screen has been left.
            assertEquals(0, data(chapters.get().getWindow().getDecorView(), R.id.derictor_recycleview));
        }
    }

    @Test
    public void newArrivalShowsFeaturedGridAndBothRomanceLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, NewArrivalFragment.class, 3).getView();
        TestSupport.waitFor(() -> data(page, R.id.newArrial_guyan_rv) > 0);
        assertEquals("玄傲苍龙", text(page, R.id.bookcity_boy_name));
        // As on the 男生 tab, the featured book comes first and each list holds 6.
        assertEquals(6, data(page, R.id.newArrial_recommend_rv));
        assertEquals(6, data(page, R.id.newArrial_guyan_rv));
        assertEquals(6, data(page, R.id.newArrial_xianyan_rv));
        assertDetails(click(page.findViewById(R.id.boy_constraintLayout)), "2386", "玄傲苍龙");
    }

    @Test
    public void guYanAndXianYanScreensPageFromNewArrival() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, NewArrivalFragment.class, 3).getView();
        Intent guyan = click(page.findViewById(R.id.guyan_layout));
        assertEquals(GuYanActivity.class.getName(), guyan.getComponent().getClassName());
        // 古言 and 现言 show 6 books on their first page and 8 in all.
        assertPaged(Robolectric.buildActivity(GuYanActivity.class, guyan).setup().get(), R.id.guyan_rv, 6, 8);
        Intent xianyan = click(page.findViewById(R.id.xianyan_layout));
        assertEquals(XianYanActivity.class.getName(), xianyan.getComponent().getClassName());
        assertPaged(Robolectric.buildActivity(XianYanActivity.class, xianyan).setup().get(), R.id.xianyan_rv, 6, 8);
    }

    @Test
    public void searchRefusesEmptyKeywordPagesResultsAndOpensDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main.findViewById(R.id.bookcity_edit));
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Snapshot of the latest dialog: an empty keyword must show a toast and no loading dialog,
        // meaning no request was sent.
        Dialog before = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text views are listed and compared as the list's string form.
        assertEquals("[请输入要搜索的内容]", TestSupport.texts(ShadowToast.getLatestToast().getView()).toString());
        assertEquals(before, ShadowDialog.getLatestDialog());

        ((EditText) search.findViewById(R.id.ed_search)).setText("言情");
        // request asserts that a new loading dialog appeared and then waits until it has closed.
        request(() -> search.findViewById(R.id.tv_search).performClick());
        assertEquals(10, data(search.getWindow().getDecorView(), R.id.recycleview));
        // The footer stays hidden while more pages remain.
        assertEquals(View.GONE, footer(search).getVisibility());
        TwinklingRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        pullUpAfterFailures(refresh, search.findViewById(R.id.recycleview), 10);
        assertEquals(16, data(search.getWindow().getDecorView(), R.id.recycleview));
        assertEquals(View.VISIBLE, footer(search).getVisibility());

        RecyclerView results = search.findViewById(R.id.recycleview);
        // After paging, the list is scrolled back to the top and laid out so that row 0 has a view
        // holder.
        results.scrollToPosition(0);
        frame();
        Intent details = click(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.boy_constraintLayout));
        assertDetails(details, "508", "执子之手逍遥");
        BookDetailsActivity book = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        // The details screen fills in its name only after its own request returns.
        TestSupport.waitFor(() -> "执子之手逍遥".equals(text(book.getWindow().getDecorView(), R.id.bookdetails_name)));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void boyGridTakesWhatThereIsWhenFewerThanSevenBooksCome() {
        // answersBack puts OkGo's own client back
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // getOkHttpClient returns the client set in agreed, so this interceptor wraps the
            // broken-answer one. Only home2 responses are rewritten.
            okhttp3.Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("home2")) {
                return response;
            }
            // string consumes the body, so a new body is built from the edited JSON below.
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonArray books = body.getAsJsonObject("data").getAsJsonArray("recommend_list");
            // recommend_list is trimmed to its first 3 books.
            while (books.size() > 3) {
                books.remove(books.size() - 1);
            }
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body.toString())).build();
        }).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View boy = tab(main, BoyFragment.class, 1).getView();
        TestSupport.waitFor(() -> data(boy, R.id.boyrecommend_rv) > 0);
        assertEquals("剑尘", text(boy, R.id.bookcity_boy_name));
        // With 3 books, the first fills the featured slot and the grid shows the remaining 3 - 1 =
        // 2. With the usual 7 it shows 6.
        assertEquals(2, data(boy, R.id.boyrecommend_rv));
    }

    @Test
    public void emptySearchAndUnknownBookAnswerWithoutBooks() throws Exception {
        // Started without extras, so the keyword is empty; startRefresh still sends a request.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TwinklingRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        request(refresh::startRefresh);
        assertEquals(0, data(search.getWindow().getDecorView(), R.id.recycleview));
        // An empty answer shows the footer, as a last page does.
        assertEquals(View.VISIBLE, footer(search).getVisibility());

        // 99999 is a bookId the server does not know.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", "99999").putExtra("bookName", "无此书");
        BookDetailsActivity book = Robolectric.buildActivity(BookDetailsActivity.class, unknown).setup().get();
        // Waits for the details request's loading dialog to close.
        settle();
        // With no book, the details layout stays hidden and the name stays empty.
        assertEquals(View.GONE, book.findViewById(R.id.bookdetail_total_layout).getVisibility());
        assertEquals("", text(book.getWindow().getDecorView(), R.id.bookdetails_name));
    }

    // ---- helpers ----

    /** First page, pull up to the last page (footer shown), pull up past it (no change), pull down to page 1. */
    private static void assertPaged(Activity screen, int listId, int firstPage, int all) throws Exception {
        View root = screen.getWindow().getDecorView();
        TwinklingRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Waits for the request sent when the screen was set up.
        settle();
        assertEquals(firstPage, data(root, listId));
        assertEquals(View.GONE, footer(screen).getVisibility());
        pullUpAfterFailures(refresh, screen.findViewById(listId), firstPage);
        assertEquals(all, data(root, listId));
        assertEquals(View.VISIBLE, footer(screen).getVisibility());
        // A pull-up past the last page still sends a request (request checks for a new dialog) but
        // adds nothing.
        request(refresh::startLoadMore);
        assertEquals(all, data(root, listId));
        // A pull-down reloads only the first page and hides the footer again.
        request(refresh::startRefresh);
        assertEquals(firstPage, data(root, listId));
        assertEquals(View.GONE, footer(screen).getVisibility());
    }

    /** A pull-up answered 502 and one answered with an HTML page load nothing; the next loads the next page. */
    private static void pullUpAfterFailures(TwinklingRefreshLayout refresh, RecyclerView list, int firstPage) {
        // With 2, the next pull is answered 502, the second with HTML, and the third reaches the
        // server.
        broken.set(2);
        request(() -> pullUp(refresh, list));
        request(() -> pullUp(refresh, list));
        // The two failed pulls must leave exactly the first page's books.
        assertEquals(firstPage, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        request(() -> pullUp(refresh, list));
    }

    /** Live banner threads that the 推荐 fragment started. */
    private static int bannerThreads(RecommendFragment recommend) {
        // Counts threads whose class is nested in RecommendFragment and whose this$0 field, the
        // enclosing instance, is this fragment.
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == RecommendFragment.class) {
                try {
                    Field outer = thread.getClass().getDeclaredField("this$0");
                    outer.setAccessible(true);
                    count += outer.get(thread) == recommend && thread.isAlive() ? 1 : 0;
                } catch (ReflectiveOperationException e) {
                    // A nested thread class without a this$0 field fails the test instead of being
                    // skipped.
                    throw new AssertionError(e);
                }
            }
        }
        return count;
    }

    /** Scrolls the list to its end and drags a finger up over it. */
    private static void pullUp(TwinklingRefreshLayout refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first layout pass brings the last row on screen.
        frame();
        // laid out again at its end, as when a picture arrives: the empty footer row is left out
        list.requestLayout();
        frame();
        // The finger starts at the horizontal centre and moves from 80% to 50% to 20% of the
        // height, with events 50 ms apart; for a height of 1000 that is 800, 500, then 200.
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float[] ys = {refresh.getHeight() * 0.8f, refresh.getHeight() * 0.5f, refresh.getHeight() * 0.2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Every event shares the same down time, so the three events make up one gesture.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, actions[i], x, ys[i], 0));
        }
    }

    private static <F extends Fragment> F tab(MainActivity main, Class<F> type, int index) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // Waits until the tab's fragment has been added and has created its view, since the pager
        // adds it after the switch.
        TestSupport.waitFor(() -> child(main, type) != null && child(main, type).getView() != null);
        return child(main, type);
    }

    private static <F extends Fragment> F child(MainActivity main, Class<F> type) {
        // Returns the first matching child of a BookCity_Fragment, or null while none has been
        // added yet.
        for (Fragment city : main.getSupportFragmentManager().getFragments()) {
            if (city instanceof BookCity_Fragment) {
                for (Fragment fragment : city.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return type.cast(fragment);
                    }
                }
            }
        }
        return null;
    }

    /** Runs the action, which sends one request, and waits until its loading dialog is gone. */
    private static void request(Runnable action) {
        // If the action sends no request, no new dialog appears and the assertNotSame below fails.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        settle();
    }

    private static void settle() {
        // Uses whichever dialog was shown last at the time of the call and waits for it to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
    }

    /** Runs the pending layout pass. */
    private static void frame() {
        // Advancing the main looper by 50 ms runs the posted layout and draw callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int data(View root, int listId) {
        // Counts the adapter's data list, which leaves out any header or footer rows the adapter
        // adds.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first page of a banner pager. */
    private static View pagerPage(View root, int pagerId) {
        // getChildAt(0) is the pager's first attached page, not necessarily the page currently
        // shown.
        return ((ViewPager) root.findViewById(pagerId)).getChildAt(0);
    }

    /** The screen's "已全部加载" footer. */
    private static View footer(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so each paged screen must declare
        // tv_loading itself.
        Field field = screen.getClass().getDeclaredField("tv_loading");
        field.setAccessible(true);
        return (View) field.get(screen);
    }

    private static Intent click(View view) {
        // performClick returns true only when a click listener is set. The next started intent is
        // then taken from the application's queue and is null if the click started nothing.
        assertTrue(view.performClick());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertDetails(Intent intent, String bookId, String bookName) {
        assertEquals(BookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Both extras are read as strings, so an id put as an int would read as null here.
        assertEquals(bookId, intent.getStringExtra("bookId"));
        assertEquals(bookName, intent.getStringExtra("bookName"));
    }
}
