/*
 * Exercises the 我的 tab of MainActivity, the screens it opens and the first-start agreement dialog
 * under Robolectric, with a local server started once per class. Each test opens the tab with
 * openMine, acts through click, row and the dialogs, then reads views, SPUtils values, started
 * intents, toasts or files. Login state lives in SPUtils under login_token and qqnickname, and
 * @Before clears it. The books_agree flag is set so MainActivity starts without the agreement
 * dialog, except in the test that resets it. Most actions post work to the main looper, so idle or
 * waitFor follows them.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lcw.library.imagepicker.ImagePickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import d.lichao.bigmaibook.dialog.AgreementDialog;
import d.lichao.bigmaibook.dialog.UpDataDialog;
import d.lichao.bigmaibook.mine.PersonMeansActivity;
import d.lichao.bigmaibook.mine.activity.AgreementActivity;
import d.lichao.bigmaibook.mine.activity.BorwseRecordActivity;
import d.lichao.bigmaibook.mine.activity.FeedBackActivity;
import dalvenix.tjtech.cc.core.utils.SharePreferenceHelper;

/** 我的: QQ login, profile avatar, logout, menu rows, feedback, cache; the first-start dialog. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    static {
        // Static initializer: runs once when the class is loaded, before any test method.
        TestSupport.startServer();
    }

    /**
     * The test application, used for preferences, file directories, permissions and package info.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreed() {
        // Marks the agreement as accepted so MainActivity does not open the first-start dialog
        // over the tab.
        SharePreferenceHelper.put(app, "books_agree", true);
        // SPUtils keeps its preferences object across tests in one sandbox
        SPUtils.getInstance().clear();
    }

    @Test
    public void qqLoginShowsNicknameEditLogoutAndServerAvatar() {
        ActivityController<MainActivity> controller = openMine();
        MainActivity activity = controller.get();
        // Before login the header holds only the QQ button, and the logout button is gone.
        assertEquals(Arrays.asList("QQ登录"), header(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.mine_loginOut).getVisibility());

        login(activity);
        // Login stores a token and a nickname in SPUtils; the header then shows that nickname next
        // to the edit link.
        String nickname = SPUtils.getInstance().getString("qqnickname");
        assertFalse(SPUtils.getInstance().getString("login_token").isEmpty());
        assertFalse(nickname.isEmpty());
        assertEquals(Arrays.asList(nickname, "编辑"), header(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_headImage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_loginOut).getVisibility());

        // Right after login the avatar controller has an empty uri. The server avatar only appears
        // after a pause and resume, which the waitFor below checks.
        assertTrue(avatarRequest(activity).contains("uri=,"));
        controller.pause().resume();
        TestSupport.waitFor(() -> avatarRequest(activity).matches("(?s).*uri=http://[^,]*/avatar/.*"));
    }

    @Test
    public void resumesKeepOneLoginReceiverThatGoesWithThePage() {
        ActivityController<MainActivity> controller = openMine();
        // Counts the receivers registered for the send_login action.
        int before = loginReceivers();
        // Two more resume cycles must leave the count unchanged, and destroying the activity must
        // remove exactly the one receiver it added.
        controller.pause().resume().pause().resume();
        assertEquals(before, loginReceivers());
        controller.pause().stop().destroy();
        assertEquals(before - 1, loginReceivers());
    }

    @Test
    public void startWhileSignedInShowsTheSignedInHeader() {
        // Stored login data alone must produce the signed-in header when the tab opens.
        SPUtils.getInstance().put("login_token", "token");
        SPUtils.getInstance().put("qqnickname", "读者");
        assertEquals(Arrays.asList("读者", "编辑"), header(openMine().get()));
    }

    @Test
    public void editOpensProfileAndAlbumPictureIsCompressedUploadedAndShown() throws Exception {
        ActivityController<MainActivity> main = openMine();
        login(main.get());
        String nickname = SPUtils.getInstance().getString("qqnickname");
        click(main.get().findViewById(R.id.mine_edit));
        // Edit starts PersonMeansActivity; the same intent is then used to build that page, while
        // main is paused as if covered by it.
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PersonMeansActivity.class.getName(), edit.getComponent().getClassName());
        main.pause();

        PersonMeansActivity person = Robolectric.buildActivity(PersonMeansActivity.class, edit).setup().get();
        assertEquals(nickname, ((TextView) person.findViewById(R.id.person_means_name)).getText().toString());
        assertEquals(View.GONE, person.findViewById(R.id.tv_clear).getVisibility());
        click(person.findViewById(R.id.head_layout));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), TestSupport.texts(choose.getWindow().getDecorView()));
        // dialog_take_pic is the option that leads to ACTION_PICK, and it closes the chooser
        // first.
        choose.findViewById(R.id.dialog_take_pic).performClick();
        assertFalse(choose.isShowing());
        Intent pick = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The noise picture is over 100 KB, large enough that compression has to shrink it.
        File picture = albumAnswers(person, pick);
        assertTrue(picture.length() > 100 * 1024);
        ImageView avatar = person.findViewById(R.id.person_means_headPic);
        TestSupport.waitFor(() -> shownFile(avatar) != null);
        // Compression writes exactly one file under ts/image in external storage. That file must
        // be smaller than the source and must be the file the avatar view decoded.
        File[] compressed = new File(Environment.getExternalStorageDirectory(), "ts/image").listFiles();
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < picture.length());
        assertEquals(compressed[0].getAbsolutePath(), shownFile(avatar));

        // performClick fires even if the view is not visible; the page then finishes with
        // RESULT_OK.
        click(person.findViewById(R.id.tv_clear));
        assertTrue(person.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
        // back on 我的, the resume asks getuserinfo, which now answers with the uploaded picture
        main.resume();
        // The new avatar URL must end in a numeric .jpg name under /avatar/, a narrower match than
        // the one in the login test.
        TestSupport.waitFor(() -> avatarRequest(main.get()).matches("(?s).*uri=http://[^,]*/avatar/\\d+\\.jpg.*"));
    }

    @Test
    public void cameraAsksForAMissingPermissionAndLeavingDropsTheUploadStillOut() throws Exception {
        // Only CAMERA is granted, so the take-photo option must still request some other
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PersonMeansActivity> controller = Robolectric.buildActivity(PersonMeansActivity.class).setup();
        PersonMeansActivity person = controller.get();
        click(person.findViewById(R.id.head_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo).performClick();
        assertNotNull(shadowOf(person).getLastRequestedPermission());

        click(person.findViewById(R.id.head_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_pic).performClick();
        // try-with-resources closes SlowNetwork even if a wait fails. The wait on sent makes sure
        // the upload has reached the network before leave is given the controller.
        try (TestSupport.SlowNetwork slow = new TestSupport.SlowNetwork()) {
            albumAnswers(person, shadowOf(person).getNextStartedActivity());
            TestSupport.waitFor(() -> slow.sent.get() > 0);
            slow.leave(controller);
        }
    }

    @Test
    public void logoutAsksFirstThenRestartsMainWithQQButton() {
        MainActivity activity = openMine().get();
        login(activity);
        click(activity.findViewById(R.id.mine_loginOut));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Logout asks first; cancelling must keep the token and start no activity.
        assertEquals("您确定要退出应用程序吗?", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.dialog_clearCache_cancle).performClick();
        assertFalse(ask.isShowing());
        assertFalse(SPUtils.getInstance().getString("login_token").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 5 opens a dialog with the same layout but the cache title; it is cancelled, so
        // nothing is cleared before logout is confirmed.
        row(activity, 5);
        Dialog clear = ShadowDialog.getLatestDialog();
        assertEquals("您确定要清除所有缓存吗?", ((TextView) clear.findViewById(R.id.dialog_title)).getText().toString());
        clear.findViewById(R.id.dialog_clearCache_cancle).performClick();

        click(activity.findViewById(R.id.mine_loginOut));
        // Confirming must clear the token, show a toast and finish MainActivity while starting a
        // new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clearCache_query).performClick();
        idle();
        assertTrue(SPUtils.getInstance().getString("login_token").isEmpty());
        assertEquals("您已退出登录", lastToast());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The restarted activity must come back signed out on the 我的 tab.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        again.findViewById(R.id.tab_mine).performClick();
        idle();
        assertEquals(Arrays.asList("QQ登录"), header(again));
        assertEquals(View.GONE, again.findViewById(R.id.mine_loginOut).getVisibility());
    }

    @Test
    public void menuRowsOpenRecordsVersionFeedbackAndBothAgreements() throws Exception {
        MainActivity activity = openMine().get();
        ShadowActivity shadow = shadowOf(activity);
        // Rows by adapter position: 0 browse records, 1 version dialog, 2 feedback, 3 and 4 the
        // two agreements, 5 clear cache.
        row(activity, 0);
        assertEquals(BorwseRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        row(activity, 1);
        Dialog version = ShadowDialog.getLatestDialog();
        assertTrue(version instanceof UpDataDialog);
        // The version dialog must show the versionName the package manager reports for the
        // installed app.
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(TestSupport.texts(version.getWindow().getDecorView()).contains("当前版本 " + installed));
        version.findViewById(R.id.updata_close).performClick();
        assertFalse(version.isShowing());

        row(activity, 2);
        assertEquals(FeedBackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Row 3 must show the yinsi text and row 4 the xieyi text; each AgreementActivity is built
        // from the intent its row started.
        int[] bodies = {R.string.yinsi, R.string.xieyi};
        for (int i = 0; i < 2; i++) {
            row(activity, 3 + i);
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(app.getString(bodies[i]), ((TextView) agreement.findViewById(R.id.mine_agree)).getText().toString());
        }
    }

    @Test
    public void feedbackPicturesFillGridAndSubmitRefusesEmptyForm() throws Exception {
        MainActivity main = openMine().get();
        row(main, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // mine_photo opens ImagePickerActivity, which answers with a selectItems list of file
        // paths.
        click(feedback.findViewById(R.id.mine_photo));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // an empty pick first brings the add button back for another pick
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>()));
        click(feedback.findViewById(R.id.mine_photo));
        picker = shadowOf(feedback).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(app.getExternalFilesDir(null), name);
            writeNoisePng(file);
            chosen.add(file.getAbsolutePath());
        }
        // Two picked files must hide the add button and fill the grid with exactly two items.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        assertEquals(View.GONE, feedback.findViewById(R.id.mine_photo).getVisibility());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feed_photo_rv).getVisibility());
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.feed_photo_rv)).getAdapter().getItemCount());

        // With no text and no ticked box, submit shows a toast and keeps the page open.
        click(feedback.findViewById(R.id.mine_submit));
        assertEquals("请您填写要反馈的内容", lastToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.mine_advice)).setText("希望多些书");
        click(feedback.findViewById(R.id.mine_submit));
        assertTrue(feedback.isFinishing());
        assertEquals("您已提交成功", lastToast());

        // a ticked box alone is enough content
        FeedBackActivity ticked = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // This second page is built from the same intent, so the advice text typed earlier does
        // not carry over.
        ticked.findViewById(R.id.mine_checkbox_two).performClick();
        click(ticked.findViewById(R.id.mine_submit));
        assertTrue(ticked.isFinishing());
    }

    @Test
    public void clearCacheAsksThenEmptiesCachesAndRowShowsSize() throws Exception {
        // 2 MB in the internal cache plus 1 MB in a subfolder of the external cache add up to the
        // 3MB shown in row 5.
        fill(new File(app.getCacheDir(), "pages.bin"), 2 * 1024 * 1024);
        fill(new File(app.getExternalCacheDir(), "img/cover.bin"), 1024 * 1024);
        MainActivity activity = openMine().get();
        assertEquals("3MB", cacheRowText(activity));

        row(activity, 5);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要清除所有缓存吗?", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.dialog_clearCache_query).performClick();
        idle();
        // After confirming, the row reads 0K and both cache directories are empty, including the
        // subfolder.
        assertEquals("0K", cacheRowText(activity));
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals(0, app.getExternalCacheDir().listFiles().length);
    }

    @Test
    public void firstStartShowsAgreementUntilAgreedAndLinkOpensServiceAgreement() {
        // Overrides the flag set in @Before so that start shows the agreement dialog.
        SharePreferenceHelper.put(app, "books_agree", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = latestAgreementDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        // The content link closes the dialog and opens AgreementActivity for the service
        // agreement.
        dialog.findViewById(R.id.content).performClick();
        assertFalse(dialog.isShowing());
        Intent link = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("服务协议", link.getStringExtra("content"));

        // The agreement is still not accepted, so the next resume must show a new dialog rather
        // than the first one.
        controller.pause().resume();
        Dialog again = latestAgreementDialog();
        assertTrue(again != dialog && again instanceof AgreementDialog && again.isShowing());
        again.findViewById(R.id.agree).performClick();
        assertFalse(again.isShowing());
        assertEquals(true, SharePreferenceHelper.get(app, "books_agree", false));

        // Once agreed, another resume must add no third AgreementDialog; every agreement dialog
        // shown must be one of the two seen before.
        controller.pause().resume();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof AgreementDialog) || shown == dialog || shown == again);
        }
    }

    // ---- helpers ----

    private static ActivityController<MainActivity> openMine() {
        // Builds and resumes MainActivity, then switches to 我的 and idles so the fragment and its
        // rows are laid out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        idle();
        return controller;
    }

    private static void login(MainActivity activity) {
        // Login ends after the click returns; it counts as done once the nickname view is shown.
        click(activity.findViewById(R.id.qq_unlogin));
        TestSupport.waitFor(() -> activity.findViewById(R.id.mine_username).getVisibility() == View.VISIBLE);
    }

    /** Texts of the 我的 header: login button, or nickname and 编辑. */
    private static List<String> header(MainActivity activity) {
        // Reads every text under the parent of the nickname view, which holds both the login
        // button and the signed-in header.
        return TestSupport.texts((View) activity.findViewById(R.id.mine_username).getParent());
    }

    private int loginReceivers() {
        // mActions is the manager's private map from action to registered entries; a missing key
        // means no receiver.
        Map<String, List<?>> actions = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mActions");
        return actions.containsKey("send_login") ? actions.get("send_login").size() : 0;
    }

    /** The album answers the pick with a large picture through the media store stand-in. */
    private File albumAnswers(Activity person, Intent pick) throws Exception {
        File picture = new File(app.getExternalFilesDir(null), "album.png");
        writeNoisePng(picture);
        // The provider answers the picked content uri with this file's path; it is registered
        // under the media store authority before the result is delivered.
        TestSupport.MediaProvider.path = picture.getAbsolutePath();
        Robolectric.buildContentProvider(TestSupport.MediaProvider.class).create(MediaStore.AUTHORITY);
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        return picture;
    }

    private static String avatarRequest(MainActivity activity) {
        // Relies on the controller's toString, which includes its image request as uri=…; an empty
        // uri shows as uri=,.
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) activity.findViewById(R.id.mine_headImage)).getController());
    }

    /** The file the image view's bitmap was decoded from, or null. */
    private static String shownFile(ImageView view) {
        // Robolectric records the path a bitmap was decoded from; anything but a bitmap drawable
        // with a bitmap gives null.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null
                ? shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath() : null;
    }

    private static Dialog latestAgreementDialog() {
        // Keeps the last AgreementDialog in show order, or null if none was shown.
        Dialog latest = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            latest = shown instanceof AgreementDialog ? shown : latest;
        }
        return latest;
    }

    /** ToastUtils shows its own toast view. */
    private static String lastToast() {
        // Idles first so that a toast posted by the click is already shown.
        idle();
        return String.join("", TestSupport.texts(ShadowToast.getLatestToast().getView()));
    }

    private static void row(MainActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.mine_recycleview);
        // Works only for rows already bound; a position not laid out gives a null holder and fails
        // here.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String cacheRowText(MainActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.mine_recycleview);
        // Row 5 is the clear-cache row, and item_mine_clearCache holds its size text.
        return ((TextView) rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_mine_clearCache)).getText().toString();
    }

    /** Clicks a ButterKnife-bound view; idling lets its debounce re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(File file, int size) throws Exception {
        // Creates missing parent folders; setLength then gives the file exactly size bytes without
        // writing any data.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
    }

    private static void writeNoisePng(File file) throws Exception {
        // 400 by 300 random pixels from a fixed seed: noise compresses poorly, so the PNG stays
        // large and is the same on every run.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(6);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            ImageIO.write(image, "png", out);
        }
    }
}
