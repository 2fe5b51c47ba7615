package d.lichao.bigmaibook;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import bookstore.BookstoreServer;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the bookstore stand-in once per JVM and points the app at it, and waits for network
 * answers by idling the paused main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Call before any app class that reads AddreddUtils or HttpConfig is loaded. */
    public static void startServer() {
        if (System.getProperty("bookstore.host") == null) {
            BookstoreServer server;
            try {
                server = BookstoreServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bookstore.host", "127.0.0.1:" + server.port());
        }
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Holds OkGo's answers back, as on a slow network, until the screen is left or this is closed. */
    public static final class SlowNetwork implements AutoCloseable {
        private final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        private final CountDownLatch gate = new CountDownLatch(1);
        /** Calls an earlier test left unanswered; their answers went to a main looper now gone. */
        private final Set<Call> earlier = new HashSet<>(OkGo.getInstance().getCalls());
        public final AtomicInteger sent = new AtomicInteger();

        public SlowNetwork() {
            OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
                sent.incrementAndGet();
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return chain.proceed(chain.request());
            }).build());
        }

        /** Back pressed: the screen finishes and is destroyed; then the answers held arrive. */
        public void leave(ActivityController<? extends Activity> screen) {
            screen.get().finish();
            screen.pause().stop().destroy();
            gate.countDown();
            waitFor(() -> earlier.containsAll(OkGo.getInstance().getCalls()));
        }

        @Override
        public void close() {
            gate.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }


    /** Stands in for the device's media store: every picture row points at one file. */
    public static class MediaProvider extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
