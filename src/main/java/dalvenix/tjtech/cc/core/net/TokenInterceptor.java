/*
 * Retries a request once when its response has HTTP status 404. The first response is closed, and
 * the same request is sent again with its Cookie header replaced by a JSESSIONID value from
 * getNewToken. Any other status, and the result of the retry, are returned unchanged.
 */
package dalvenix.tjtech.cc.core.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 替换令牌
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            String newToken = getNewToken();
            // 先关闭第一次的响应, 它的连接才能用于新的请求
            response.close();
            // 使用新的token，创建新的请求
            Request newRequest = chain.request().newBuilder()
                    .header("Cookie", "JSESSIONID=" + newToken)
                    .build();
            return chain.proceed(newRequest);
        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        // 检查响应代码是否表示令牌过期
        return response.code() == 404;
    }

    private String getNewToken() throws IOException{
        return "";
    }
}
