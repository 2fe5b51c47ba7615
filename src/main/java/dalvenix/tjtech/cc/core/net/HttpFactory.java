/*
 * Builds one shared OkHttpClient and one Retrofit instance on first use, and Singleton returns
 * that same Retrofit afterwards. The client is created first, so the cookie jar passed on the
 * first call is kept and later jar arguments are ignored. Every request passes TokenInterceptor
 * and then LoggingInterceptro. When no jar is given, cookies are held per host in memory, and
 * loading them records the first one for getCookie. cancelAllRequest acts on the same client.
 */
package dalvenix.tjtech.cc.core.net;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件名称：HttpFactory
 * 摘要：请求客户端的配置
 */
public class HttpFactory {

    private static String TAG = "HttpFactory";
    private static boolean isDebug = true;
    private static OkHttpClient mOkHttpClient;
    private static Retrofit mRetrofit;
    private static CookieJar cookieJar;
    /**
     * Timeouts in seconds, for connecting and for each socket read.
     */
    private static final int CONNECT_TIMEOUT = 35;
    private static final int READ_TIMEOUT = 35;


    //单列模式
    public static Retrofit Singleton(CookieJar cookieJar) {
        createHttpClient(cookieJar);
        // isDebug is always true, so this reduces to the null test; the repeat inside the lock
        // stops two threads that both saw null from building two instances.
        if (mRetrofit == null && isDebug) {
            synchronized (HttpFactory.class) {
                if (mRetrofit == null && isDebug) {
                    // The Gson converter parses bodies and the RxJava2 adapter lets service
                    // methods return RxJava types; both rely on the client built just before.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(HttpConfig.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(mOkHttpClient)
                            .build();
                }
            }
        }
        return mRetrofit;
    }

    //创建Http请求客户端
    private static void createHttpClient(CookieJar customCookieJar) {
        if (mOkHttpClient == null) {
            synchronized (HttpFactory.class) {
                // A null jar selects the in-memory default jar below.
                if (customCookieJar == null) {
                    cookieJar = defaultCookieJar;
                } else {
                    cookieJar = customCookieJar;
                }
                mOkHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new TokenInterceptor())
                        .addInterceptor(new LoggingInterceptro())
                        .cookieJar(cookieJar)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    private static void createHttpClient() {
        createHttpClient(null);
    }

    //cookie 保存
    private static CookieJar defaultCookieJar = new CookieJar() {
        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        //新的cookie替换同名的旧cookie, 其余旧cookie(如会话)保留
        @Override
        public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> responseCookies) {
            // Example: stored [sid=a, lang=en] and response [sid=b] give [sid=b, lang=en], with
            // the new cookies first and the surviving old ones after them.
            List<Cookie> cookies = new ArrayList<>(responseCookies);
            List<Cookie> stored = cookieStore.get(httpUrl.host());
            if (stored != null) {
                for (Cookie old : stored) {
                    boolean replaced = false;
                    for (Cookie added : responseCookies) {
                        replaced |= added.name().equals(old.name());
                    }
                    if (!replaced) {
                        cookies.add(old);
                    }
                }
            }
            // An empty response list still keeps all old cookies, because none of them is marked
            // replaced.
            cookieStore.put(httpUrl.host(), cookies);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
            List<Cookie> cookies = cookieStore.get(httpUrl.host());
            if (cookies != null && cookies.size() >= 1) {
                // Only the first stored cookie is recorded, e.g. sid=b;domain= followed by its
                // domain, and it overwrites what the previous request recorded.
                Cookie cookie = cookies.get(0);
                setCookie(cookie.name() + "=" + cookie.value() + ";" + "domain=" + cookie.domain());
            }
            return cookies != null ? cookies : new ArrayList<>();
        }
    };


    /**
     * A response body can be read only once, so this reads it into a string, logs it, and returns
     * a copy that carries the string.
     */
    public static class LoggingInterceptro implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();

            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();

            // Nanoseconds to milliseconds: 1,500,000 ns becomes 1.5 ms.
            double time = (t2 - t1) / 1000000.0;
            // Responses whose path contains files go back unread and unlogged.
            if (request.url().encodedPath().contains("files")) {
                return response;
            }
            String ret = response.body().string();
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), ret);

            String data = "";
            try {
                // Writing the body into a buffer gives its text; if the write fails, the logged
                // body stays empty.
                Request copy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                if (copy.body() != null) {
                    copy.body().writeTo(buffer);
                    data = buffer.readUtf8();
                }
            } catch (IOException e) {
            }
            //请求和返回的内容含账号和令牌, 只在可调试的包里写入日志
            if (AppUtils.isAppDebug()) {
                Log.i("response-->data:", String.format("\nrequest:\n\turi:%s\n\t\tmethod:%s\n\t\tbody:%s\nresponse:\n\t\tcode:%s\n\t\ttime:%s ms\n\t\tbody:\n%s\n",
                        request.url(), request.method(), data, response.code(), time, ret));
            }
            // The rebuilt body lets Retrofit's converter still read the response.
            return response.newBuilder().body(responseBody).build();
        }

    }

    /**
     * Set only by the default jar; it stays null until a request finds stored cookies.
     */
    private static String cookie;

    private static void setCookie(String cookie) {
        HttpFactory.cookie = cookie;
    }

    public static String getCookie() {
        return cookie;
    }

    /**
     * 取消所有请求
     */
    public static void cancelAllRequest() {
        // Builds the client with the default jar if none exists yet; cancelAll stops both queued
        // and running calls.
        if (mOkHttpClient == null) {
            createHttpClient();
        }
        mOkHttpClient.dispatcher().cancelAll();
    }

}
