/*
 * Maps a Throwable to the message text shown to the user and logs most cases. The first matching
 * type in the instanceof chain wins. For an ApiException the text is the wrapped cause's message,
 * which the String constructor sets to the given text. Anything unmatched falls back to the
 * exception's own message.
 */
package com.gb.meltetia.framework.retrofit;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHelper {
    public static String handleException(Throwable e) {
        // ConnectException and UnknownHostException keep this default text unchanged.
        String msg = "网络连接异常";
        if (e instanceof java.net.SocketTimeoutException) {
            //网络超时
            LogUtils.e("TAG", "请求超时: " + e.getMessage());
            msg = "网络连接超时";
        } else if (e instanceof ConnectException) {
            //均视为网络错误
            LogUtils.e("TAG", "网络连接异常: " + e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            //均视为解析错误
            LogUtils.e("TAG", "数据解析异常: " + e.getMessage());
            msg = "数据解析异常";
        } else if (e instanceof ApiException) {
            //服务器返回的错误信息
            msg = e.getCause().getMessage();
        } else if (e instanceof java.net.UnknownHostException) {
            //均视为网络错误
            LogUtils.e("TAG", "网络连接异常: " + e.getMessage());
        } else if (e instanceof IllegalArgumentException) {
            LogUtils.e("TAG", "非法参数: " + e.getMessage());
            msg = "非法参数";
        } else if (e instanceof CertPathValidatorException) {
            LogUtils.e("TAG", "CertPathValidatorException: " + e.getMessage());
            msg = "非法代理连接，请关闭网络代理";
        } else if (e instanceof HttpException) {
            //视为服务器错误
            msg = "服务器异常";
        } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Looper.prepare()")) {
            // This branch is reached only when the message contains "Looper.prepare()"; the empty
            // result tells BaseObserver.onError to skip the tip.
            msg = "";
        } else {
            try {
                LogUtils.e("TAG", "未知错误: " + e.getMessage());
            } catch (Exception exception) {
                LogUtils.e("TAG", "未知错误Debug调试 ");
            }
            // This may be null when the exception has no message; callers that check with
            // TextUtils.isEmpty treat null like empty.
            msg = e.getMessage();
        }
        // Every path logs the exception type here, including the ApiException and HttpException
        // branches that log nothing above.
        LogUtils.e("TAG", "错误类型: " + e.toString());
        return msg;
    }

    public static void handExceptionToast(Context context, Throwable e) {
        // The toast uses the same mapping, so an empty or null result is passed to ToastUtils as
        // it is.
        ToastUtils.showShort(handleException(e));
    }
}
