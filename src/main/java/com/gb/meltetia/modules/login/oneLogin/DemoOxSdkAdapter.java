/*
 * Starts the one-key login SDK and turns its asynchronous results into RxBus events. init sends
 * the app id and secret as a JSON init_sdk request and registers a MyNotifier. The SDK later calls
 * onActionResult, which parses the JSON payload, maps the SDK result code to a small internal
 * number, and posts the login entity, a cancel event or an error event. Callers therefore learn
 * the outcome by subscribing on RxBus, not from the return values here.
 */
package com.gb.meltetia.modules.login.oneLogin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gb.meltetia.modules.login.OneKeyLoginEntity;
import com.gb.meltetia.splash.LoginCancelEvent;
import com.gb.meltetia.splash.OnHandOneKeyLoginErrorEvent;
import com.google.gson.Gson;
import com.threshold.rxbus2.RxBus;

import java.util.HashMap;
import java.util.Map;

import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.face.OxClientEntry;

public class DemoOxSdkAdapter {

    // The one-key host; the setting meltetia.server points it at this machine, as it does the app's backend.
    public static String API_HOST = System.getProperty("meltetia.server", "https://my.wlwx.com:6016").replaceAll("/$", "");
    public static String APP_ID = "YOUR_APP_ID";// APP ID
    public static String APP_SECRET = "YOUR_APP_SECRET"; // APP KEY
    public static String MASTER_SECRET = "YOUR_MASTER_SECRET"; // MASTER SECRET

    private final static String TAG = "DemoOxSdkAdapter";
    public static final int OX_ACTION_MSG_TAG = 33;

    /**
     * Receives SDK results; it keeps no state, so each callback is handled on its own.
     */
    private static class MyNotifier implements OxNotifier {

        @Override
        public void onActionResult(OxRequestResult result) {
            OneKeyLoginEntity entity = new Gson().fromJson(result.getStrData(), OneKeyLoginEntity.class);
            String code = entity.getCode();
            // only the result code is logged, the payload carries the access token
            Log.e("onActionResult", "code:" + code);

            //00000 "获取成功"
            //45002 "验证失败"
            //45003 运营商接口请求API请求超时
            //45009 点击登录页面的返回或关闭按钮
            int codeInt = -1;
            // Codes outside the four listed keep -1 and fall to the default branch below, so an
            // unlisted code such as "12345" is reported as an error.
            switch (code) {
                case "00000":
                    codeInt = 0;
                    break;
                case "45002":
                    codeInt = 2;
                    break;
                case "45003":
                    codeInt = 3;
                    break;
                case "45009":
                    codeInt = 1;
                    break;
            }
            switch (codeInt) {
                case 0: //成功，拿到token，
                    // A success code without a token posts nothing, so subscribers waiting for the
                    // entity get no event at all.
                    if (!TextUtils.isEmpty(entity.getAccessToken())) {
                        //请求成功，此处做下次跳转事宜
                        RxBus.getDefault().post(entity);
                    }
                    break;
                case 1://用户主动点击返回或关闭登录界面
                    RxBus.getDefault().post(new LoginCancelEvent());
                    break;
                case 2://后端验证失败
                case 3:
                default:
                    // Numbered failures and unknown codes alike pass the SDK's raw code and
                    // message through, so subscribers never see codeInt.
                    RxBus.getDefault().post(new OnHandOneKeyLoginErrorEvent(entity.getCode(),entity.getMessage()));
                    break;
            }
        }

    }

    public static int init(Context context, Object extra) {
        OxClientEntry.setDebugMode(true); // debug模式，日志
        OxClientEntry.setDefaultTimeout(4000);

        // 初始化sdk
        Map<String, String> initInfo = new HashMap<>();
        initInfo.put("app_id", APP_ID);
        initInfo.put("app_secret", APP_SECRET);

        OxRequestParam request = new OxRequestParam();
        request.setActionType("init_sdk");
        // Both keys travel together as one JSON object in strData, shaped like
        // {"app_id":...,"app_secret":...}.
        request.setStrData(new Gson().toJson(initInfo));
        request.setExtra(extra);

        // The returned value is the SDK's init status; OneLoginActivity treats 1 as success and
        // only then asks for a token.
        return OxClientEntry.init(context, request, new MyNotifier());
    }

}
