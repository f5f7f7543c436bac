/*
 * Builds the OkHttp interceptors for the Retrofit client. The header interceptor stamps each
 * request with a bearer token, a client code and an MD5 signature made by stringToMD5. After the
 * call it logs out on 401 and opens the server-unavailable screen on 503. The dynamic-host
 * interceptor redirects a request whose baseHost header names a target, and the query interceptor
 * appends a fixed parameter to every URL. The logging interceptor prints full bodies only while
 * CommonConstants.ISDUG is set.
 */
package com.gb.meltetia.framework.retrofit;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.commonUI.ServerNotResponseActivity;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.constants.AppConfig;
import com.meltetia.commonlibrary.constants.CommonConstants;
import com.meltetia.commonlibrary.util.TokenUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class Interceptor {

    /**
     * Header拦截器
     */
    public static okhttp3.Interceptor buildHeaderInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String callTime = String.valueOf(System.currentTimeMillis());
                Map<String, Object> queryParameterMap = new HashMap<>();

                // For a repeated name only the first value is logged, e.g. ?id=1&id=2 logs
                // id:==>1.
                for (String url : original.url().queryParameterNames()) {
                    queryParameterMap.put(url, original.url().queryParameterValues(url).get(0));
                    LogUtils.d(url + ":==>" + original.url().queryParameterValues(url).get(0));
                }
                if (original.body() != null) {
                    MediaType type = original.body().contentType();
                    if (type != null) {
                        if (!type.toString().equals("application/x-www-form-urlencoded")) {
                            type.toString().equals("application/json; charset=UTF-8");
                        }
                    }
                }

                // The same timestamp string goes into both the signature and the sign-timestamp
                // header, so the two always match. The signature covers only this timestamp and
                // fixed config values, not the URL or body.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String sign = stringToMD5(timestamp + AppConfig.RANDOM_KEY
                         + stringToMD5(AppConfig.RANDOM_Y) + "YOUR_SIGN_SECRET");

                LogUtils.d("sign:" + sign);

                // addHeader appends rather than replaces, so a request that already has one of
                // these headers sends both values; method and body carry over unchanged.
                Request.Builder builder = original.newBuilder().addHeader("Authorization", "Bearer " + TokenUtils.getToken())
                        .addHeader("ClientCode", "APPCAndroid")
                        .addHeader("sign", sign)
                        .addHeader("sign-key", AppConfig.RANDOM_KEY)
                        .addHeader("sign-timestamp", timestamp)
                        .method(original.method(), original.body());

                Response response = chain.proceed(builder.build());
                int status = response.code();
                // The response is returned whatever its status, so after the logout or the screen
                // opens, the caller still receives the 401 or 503 and handles it itself.
                if (status == 401) {

                    LoginManager.logout();
                } else if (status == 503) {
                    ServerNotResponseActivity.start();
                }
                return response
                        ;
            }

            //请求体转String
            private String bodyToString(final RequestBody request) {
                try {
                    final Buffer buffer = new Buffer();
                    if (request != null)
                        request.writeTo(buffer);
                    else
                        return "";
                    return buffer.readUtf8();
                } catch (final IOException e) {
                    return "did not work";
                }
            }

        };
    }

    /**
     * 动态Host参数
     */
    static okhttp3.Interceptor buildDynamicHostInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl oldUrl = request.url();

                Request.Builder builder = request.newBuilder();
                //获取Header中传过来的host的key的value
                //返回值是个List<String>
                List<String> baseHost = request.headers("baseHost");
                // Without a baseHost header the request passes on untouched; when several values
                // are sent, only the first is used.
                if (baseHost != null && baseHost.size() > 0) {
                    //我们只取第一个就可以了
                    //从构造Request的Headers中删除原本自定义的HosHeader
                    builder.removeHeader("baseHost");
                    //通过动态Header的value来取出新的baseUrl
                    HttpUrl httpUrl = null;
                    // "secret" and "default" select fixed hosts, both the "meltetia.server"
                    // setting's when it is set; any other value keeps the original host. Only
                    // scheme, host and port are replaced, so path and query stay. The scheme is
                    // the setting's (https without it), even when the host is kept.
                    String server = System.getProperty(RetrofitManager.SERVER_SETTING);
                    if ("secret".equals(baseHost.get(0))) {
                        httpUrl = HttpUrl.parse(server != null ? server : "https://base.service.example");
                    } else if ("default".equals(baseHost.get(0))) {
                        httpUrl = HttpUrl.parse(server != null ? server : "https://api.service.example");
                    } else {
                        //保持原url
                        httpUrl = oldUrl;
                    }

                    //然后就是替换原本的url，这里通过传进来的oldUrl的builder进行解析和重建;
                    oldUrl = oldUrl.newBuilder()
                            //更換scheme
                            .scheme(server != null ? HttpUrl.parse(server).scheme() : "https")
                            //更換host
                            .host(httpUrl.host())
                            //更換Port
                            .port(httpUrl.port())
                            .build();

                    LogUtils.d("Url", "intercept: " + oldUrl.toString());
                    // The rebuilt request is sent from builder, which no longer carries the
                    // baseHost header.
                    return chain.proceed(builder
                            .url(oldUrl)
                            .build());
                }

                return chain.proceed(request);
            }
        };
    }

    /**
     * Appends a query parameter literally named Content-Type to every URL. It is a URL parameter,
     * not an HTTP header, and addQueryParameter adds a second copy if the URL already has one.
     */
    static okhttp3.Interceptor buildQueryParameterInterceptor() {
        return new okhttp3.Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HttpUrl url = original.url();

                HttpUrl httpUrl = url.newBuilder()
                        .addQueryParameter("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .build();

                Request request = original.newBuilder()
                        .url(httpUrl)
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 日志拦截器
     */
    static HttpLoggingInterceptor buildHttpLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // HttpLoggingInterceptor still formats every line at BODY level; this flag only
                // decides whether the line reaches Logcat.
                if (CommonConstants.ISDUG) {
                    Log.i(TAG, message);
                }
            }
        };
        // BODY level includes the headers and the full request and response bodies.
        return new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private static final String TAG = "HttpInfo";

    /**
     * 將String轉換為MD5
     */
    private static String stringToMD5(String string) {
        // Returns 32 lowercase hex digits, or null if no MD5 provider exists; getBytes uses the
        // platform default charset, so non-ASCII input depends on it.
        byte[] hash;
        String result = null;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

            StringBuffer hex = new StringBuffer();
            for (byte b : hash) {
                // A byte below 0x10 gets a leading zero so each byte yields two digits, e.g. 0x0A
                // becomes 0a rather than a.
                if ((b & 0xFF) < 0x10) hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            result = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

}
