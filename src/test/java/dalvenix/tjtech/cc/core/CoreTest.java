/*
 * Runs Robolectric tests of the core library against two local servers: the bookstore server from
 * TestSupport and an HttpServer built in the static block below. Most network tests go through
 * request(), which sends a Retrofit call made by HttpFactory through RxJava and idles the main
 * looper until the Answer observer records data or an error. The server writes each request's
 * Cookie header into cookiesSent, which the cookie test reads back. Other tests cover BaseModel
 * disposal, the BaseFragment loading dialog, PictureSelecting's album and camera flows,
 * ApplicationUtils values and ImageHelper loading. The @Before method runs before each test and
 * empties FileProvider's static root cache.
 */
package dalvenix.tjtech.cc.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import d.lichao.bigmaibook.TestSupport;
import dalvenix.tjtech.cc.core.net.HttpFactory;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ApplicationUtils;
import dalvenix.tjtech.cc.core.utils.ImageHelper;
import dalvenix.tjtech.cc.core.utils.Path;
import dalvenix.tjtech.cc.core.utils.PictureSelecting;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Robolectric supplies the Android classes, shadows and paused main looper, so asynchronous
 * answers posted to the main thread only arrive when a test idles the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Answers by path: /ok, /fail (errorCode 1003), /expired and /files/expired (404 until the session cookie comes), /down 502,
     * /broken 500, /cover.png; a query is set as a cookie, and the cookies that came are kept.
     */
    private static final HttpServer server;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it. It
     * holds only the latest request's Cookie header and is null when that request sent none.
     */
    private static volatile String cookiesSent;

    static {
        // Runs first so the bookstore.host property is set before any app class that reads it is
        // loaded.
        TestSupport.startServer();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // One 40 by 30 picture is encoded once; the image test checks for width 40 to know
            // this picture reached the view.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            // Port 0 lets the system pick a free port; url() reads the real one back from
            // getAddress().
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                cookiesSent = exchange.getRequestHeaders().getFirst("Cookie");
                // True only when the whole Cookie header equals this literal exactly; any other
                // cookie, or an extra one beside it, leaves it false.
                boolean session = "JSESSIONID=".equals(cookiesSent);
                if (exchange.getRequestURI().getQuery() != null) {
                    // The query is sent back as a cookie, so for example /ok?theme=dark sets
                    // theme=dark.
                    exchange.getResponseHeaders().add("Set-Cookie", exchange.getRequestURI().getQuery());
                }
                // Only /fail gets errorCode 1003 with a message; every other path gets errorCode
                // 0, two chapter strings and paginate nowPage 2 of totalPages 5.
                String body = path.equals("/fail") ? "{\"errorCode\":\"1003\",\"message\":\"书籍不存在\"}"
                        : "{\"errorCode\":\"0\",\"data\":[\"第一章\",\"第二章\"],\"paginate\":{\"nowPage\":2,\"totalPages\":5}}";
                byte[] bytes = path.equals("/cover.png") ? png.toByteArray() : body.getBytes(StandardCharsets.UTF_8);
                // For example /down gives 502, /broken 500, and /ok, /fail and /cover.png 200.
                // /expired and /files/expired give 200 with the session cookie and 404 without it;
                // /none.png gives 404.
                int code = path.equals("/down") ? 502 : path.equals("/broken") ? 500
                        : path.matches("/(ok|fail|cover.png)") || path.endsWith("/expired") && session ? 200 : 404;
                // A 404 on an /expired path still carries the JSON body, so the client has an
                // answer body to read before it asks again. Other error codes send none.
                boolean sent = code == 200 || path.endsWith("/expired");
                // With com.sun.net.httpserver a length of -1 means no body follows, which is why
                // an empty array is written in that case.
                exchange.sendResponseHeaders(code, sent ? bytes.length : -1);
                exchange.getResponseBody().write(sent ? bytes : new byte[0]);
                exchange.close();
            });
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    interface Api {
        @GET
        Observable<BaseResponseModel<List<String>>> get(@Url String url);
    }

    /** Records what BaseObserver hands on; keeps the default onAttachError (a toast) when asked. */
    static class Answer extends BaseObserver<List<String>> {
        /**
         * Chooses whether onAttachError also runs the inherited behaviour.
         */
        final boolean toast;
        List<String> data;
        BaseResponseModel.Paginate paginate;
        /**
         * request() waits until either data or this is set.
         */
        BaseResponseModel.ModeErrorMessage error;

        Answer(boolean toast) {
            this.toast = toast;
        }

        @Override
        protected void onAttachSuccess(List<String> data) {
            this.data = data;
        }

        @Override
        protected void onPaginateSuccess(BaseResponseModel.Paginate paginate) {
            this.paginate = paginate;
        }

        @Override
        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
            // The error is stored before the optional super call, so tests can read its message
            // even when no toast is wanted.
            error = errorMessage;
            if (toast) {
                // Only requestFailuresGiveTheirMessages passes true, and it reads the resulting
                // toast.
                super.onAttachError(errorMessage);
            }
        }
    }

    /** As ReadBookModel2 asks: on the io scheduler, answered on the main thread. */
    private static Answer request(String url, boolean toast) {
        // A fresh observer for each call, so no data or error carries over from an earlier
        // request.
        Answer answer = new Answer(toast);
        // The network work runs on the io scheduler and the callbacks are posted to the main
        // looper, which stays paused until waitFor idles it. Without observeOn the fields would be
        // set on an io thread instead.
        HttpFactory.Singleton(null).create(Api.class).get(url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(answer);
        // Fails after ten seconds if neither field is ever set.
        TestSupport.waitFor(() -> answer.data != null || answer.error != null);
        return answer;
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void httpFactoryHandsDataAndPaginateOnOrTheErrorCode() {
        Answer ok = request(url("/ok"), false);
        assertEquals(Arrays.asList("第一章", "第二章"), ok.data);
        assertEquals(2, ok.paginate.getNowPage());
        assertEquals(5, ok.paginate.getTotalPages());
        // Waits because the observer's disposable may be marked disposed only after
        // onAttachSuccess has already returned.
        TestSupport.waitFor(() -> ok.getDisposable().isDisposed());

        Answer fail = request(url("/fail"), false);
        assertNull(fail.data);
        assertEquals("书籍不存在", fail.error.getMessage());
        assertEquals("1003", fail.error.getErrorCode());
        // A 404 is asked again with a new session cookie (TokenInterceptor), also where the
        // answer is not read for the log; nothing of it is logged by an app that is not debuggable.
        assertEquals(2, request(url("/expired"), false).data.size());
        // The nested path also ends with /expired, so the server treats it the same way.
        assertEquals(2, request(url("/files/expired"), false).data.size());
        assertTrue(ShadowLog.getLogsForTag("response-->data:").isEmpty());
    }

    @Test
    public void aNewCookieKeepsTheOtherCookiesOfItsHost() {
        String host = "http://localhost:" + server.getAddress().getPort();
        // Trace: s1 is set, theme=dark is added and s2 replaces s1. The final plain /ok then sends
        // both cookies, compared as a set because their order in the header is not checked.
        request(host + "/ok?JSESSIONID=s1", false);
        request(host + "/ok?theme=dark", false);
        request(host + "/ok?JSESSIONID=s2", false);
        request(host + "/ok", false);
        assertEquals(new HashSet<>(Arrays.asList("JSESSIONID=s2", "theme=dark")), new HashSet<>(Arrays.asList(cookiesSent.split("; "))));
    }

    @Test
    public void modelDestroyDisposesTheRequestsItRegistered() {
        Answer answer = new Answer(false);
        BaseModel model = new BaseModel() {
            {
                // Runs in the anonymous model's initializer. AddObserver registers the answer with
                // the model before subscribing, so destroy() can reach it.
                HttpFactory.Singleton(null).create(Api.class).get(url("/ok")).subscribeOn(Schedulers.io()).subscribe(AddObserver(answer));
            }
        };
        // Called right away, before any answer could come back, so the test checks only that
        // destroy itself disposes.
        model.destroy();
        assertTrue(answer.getDisposable().isDisposed());
    }

    /** The smallest fragment on the base class: it only shows and hides the loading dialog. */
    public static class LoadingFragment extends BaseFragment<Presenter> {
        @Override
        protected int createContentViewResources() {
            // Any layout would do here; only the loading dialog is checked.
            return R.layout.dialog_loading;
        }
    }

    @Test
    public void fragmentLoadingDialogGoesWithTheFragment() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LoadingFragment fragment = new LoadingFragment();
        // commitNow attaches the fragment at once, so showLoading runs on a fragment that has a
        // host.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showLoading();
        // The dialog that showLoading just opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        host.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void requestFailuresGiveTheirMessages() throws Exception {
        // A 502 maps to its own fixed message; a 500 hands its status code on as the message
        // instead.
        assertEquals("当前服务不可用，请稍后重试！", request(url("/down"), false).error.getMessage());
        assertEquals("500", request(url("/broken"), false).error.getMessage());
        int closedPort;
        // The socket closes at the end of the block, leaving a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // toast is true here, so the inherited onAttachError shows the message that is read back
        // next.
        request("http://127.0.0.1:" + closedPort + "/ok", true);
        assertEquals("请检查您的网络是否连接！", ShadowToast.getTextOfLatestToast());

        // onError is called directly with no network involved. Each failure is paired by index
        // with its expected message, and the IllegalStateException's own text is passed through.
        Throwable[] failures = {new SocketTimeoutException(), new UnknownHostException("nohost.invalid"), new IllegalStateException("解析失败")};
        String[] messages = {"服务器连接超时", "似乎断线了哦，稍后重试！", "解析失败"};
        for (int i = 0; i < failures.length; i++) {
            Answer answer = new Answer(false);
            answer.onError(failures[i]);
            assertEquals(messages[i], answer.error.getMessage());
        }
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its roots statically; each Robolectric test has new storage dirs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before it can be read and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void albumPickIsCroppedAndTheCropHandedOnWithTheRequestCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/a.png");
        Uri content = Uri.parse("content://media/external/images/media/42");
        TestSupport.MediaProvider.path = picked.getPath();
        // Registered under the media authority of the content URI, so the picked item resolves to
        // the file path set just above.
        ShadowContentResolver.registerProviderInternal("media", new TestSupport.MediaProvider());
        List<Object> got = new ArrayList<>();
        // The callback appends the file and then the code, so after one call got equals that pair.
        PictureSelecting selecting = new PictureSelecting(activity, (file, code) -> got.addAll(Arrays.asList(file, code)));

        selecting.openSystemAlbum(7);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A cancelled result starts nothing, as the following null check shows.
        selecting.handleImageResult(picker.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        selecting.handleImageResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(content));
        // An OK album result starts a crop on a FileProvider URI for the picked file; the callback
        // has not run yet.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("d.lichao.bigmaibook.GenericFileProvider", crop.intent.getData().getAuthority());
        assertTrue(crop.intent.getData().getPath().endsWith("/DCIM/a.png"));
        assertTrue(got.isEmpty());

        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result needs no data: the file comes from the EXTRA_OUTPUT URI, with code 7
        // from openSystemAlbum.
        selecting.handleImageResult(crop.requestCode, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(new File(Path.getPath(activity, output)), 7), got);
    }

    @Test
    public void albumDocumentWithoutFilePathIsHandedOnAsACopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A12");
        // The document URI maps to a stream and no file path, so the file handed on must be a copy
        // of these three bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        List<Object> got = new ArrayList<>();
        // With the third argument false, a single OK result hands the file straight on, with no
        // crop in between.
        PictureSelecting selecting = new PictureSelecting(activity, (file, code) -> got.addAll(Arrays.asList(file, code)), false);
        selecting.openSystemAlbum(9);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        selecting.handleImageResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(9, got.get(1));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(((File) got.get(0)).toPath()));
    }

    @Test
    public void cameraNeedsStorageAndHandsThePhotoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        PictureSelecting selecting = new PictureSelecting(activity, (file, code) -> got.addAll(Arrays.asList(file, code)), false);
        // With storage removed, takePictures shows a toast and starts no activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        selecting.takePictures(8);
        assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        selecting.takePictures(8);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("d.lichao.bigmaibook.GenericFileProvider", photo.getAuthority());
        selecting.handleImageResult(camera.requestCode, Activity.RESULT_OK, null);
        // The photo is expected under CameraCache in external storage, named by the last segment
        // of the capture URI.
        assertEquals(Arrays.asList(new File(Environment.getExternalStorageDirectory(), "CameraCache/" + photo.getLastPathSegment()), 8), got);
    }

    @Test
    public void applicationUtilsValues() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationUtils utils = ApplicationUtils.getInstance(app);
        // Each expected value comes from the app's resources and manifest.
        assertEquals("大麦小说", utils.getApplicationName());
        assertEquals(d.lichao.bigmaibook.R.string.app_name, utils.getLabelRes());
        assertEquals(d.lichao.bigmaibook.R.mipmap.ic_launcher, utils.getIcon());
        assertEquals("d.lichao.bigmaibook", utils.getPackageName());
        assertEquals("1.0", utils.getVersionName());
        assertEquals(1, utils.getVersionCode());

        // The device id needs READ_PHONE_STATE; the Android id falls back to it when unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // Without READ_PHONE_STATE the device id comes back as an empty string.
        assertEquals("", new ApplicationUtils(app).getDeviceId());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once permission is granted and ANDROID_ID is empty, the device id is returned in its
        // place.
        assertEquals("860000000000001", new ApplicationUtils(app).getAndroidId());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The device id followed directly by the Android id: 860000000000001 joined with
        // 9774d56d682e549c.
        assertEquals("8600000000000019774d56d682e549c", new ApplicationUtils(app).getProDeviceId());
    }

    @Test
    public void imageLoadShowsPlaceholderThenPictureOrError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView cover = new ImageView(activity);
        ImageView missing = new ImageView(activity);
        ImageView none = new ImageView(activity);
        // An empty URL leaves the placeholder in the view, with nothing to wait for.
        ImageHelper.loadImage("", R.mipmap.titlepage, R.drawable.dialog_add_bg, none, activity);
        assertEquals(R.mipmap.titlepage, resId(none.getDrawable()));
        ImageHelper.loadImage(url("/cover.png"), R.mipmap.titlepage, R.drawable.dialog_add_bg, cover, activity);
        ImageHelper.loadImage(url("/none.png"), R.mipmap.titlepage, R.drawable.dialog_add_bg, missing, activity);
        // Before the looper runs, the cover still shows its placeholder.
        assertEquals(R.mipmap.titlepage, resId(cover.getDrawable()));
        // Picasso's dispatcher hands its answers on after a delay on the clock: let it run.
        TestSupport.waitFor(() -> {
            // Each round moves the clock on by 250 ms until missing, whose 404 gives the error
            // drawable, and cover, showing the 40-wide picture, are both settled.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return resId(missing.getDrawable()) == R.drawable.dialog_add_bg && cover.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 40;
        });
    }

    private static int resId(Drawable drawable) {
        // Returns 0 for no drawable, otherwise the resource id Robolectric recorded when the
        // drawable was created.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
