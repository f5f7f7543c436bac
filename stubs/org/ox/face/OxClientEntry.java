// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
//
// The real SDK reads the SIM's number through the carrier. This one cannot: the number comes from the
// system property "ox.stub.phone" (e.g. -Dox.stub.phone=13800138000, or System.setProperty in a test).
//  - No number set: init returns 0 (not ready) and answers nothing, so the app goes to its password
//    login. requestAction without a ready init returns -1.
//  - Number set: init returns 1 and answers {"code":"00000","msg":"初始化成功"} (no token, which the app
//    ignores). requestAction("get_onekey_login_token") returns 0 and opens OxAuthActivity; its login
//    button answers {"code":"00000","msg":"获取成功","access_token":TOKEN,"request_id":...}, its back
//    button {"code":"45009","msg":"用户取消"}, a page that fails to build {"code":"45002",...}.
//
// TOKEN format: "oxstub-" followed by the phone number, e.g. "oxstub-13800138000".
// The app posts it as access_token (a JSON body: app_id, sign, time_stamp, request_id, access_token) to
// the one-key number query (.../req/api/server/Onekey/mobileQuery), which for a token of this form
// answers {"code":"00000","msg":...,"request_id":...,"object":{"tel":"13800138000"}} (any other token:
// another code). The number then goes to Account/ThreeLogin as Mobile (Form: the device string).
package org.ox.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;

public final class OxClientEntry {

    static final String PHONE_PROPERTY = "ox.stub.phone";
    static final String TOKEN_PREFIX = "oxstub-";

    private static Context sContext;
    private static OxNotifier sNotifier;
    private static OxLoginThemeConfig sThemeConfig = new OxLoginThemeConfig();
    private static OxAuthLoginActivityCallbacks sCallbacks = new OxAuthLoginActivityCallbacks() {
    };
    private static boolean sDebug;
    private static int sTimeout;
    private static String sPhone;
    private static Activity sAuthActivity;

    private OxClientEntry() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void setDefaultTimeout(int millis) {
        sTimeout = millis;
    }

    /** 1 when a number can be had (the setting is set), 0 otherwise. */
    public static int init(Context context, OxRequestParam param, OxNotifier notifier) {
        sContext = context.getApplicationContext();
        sNotifier = notifier;
        sPhone = System.getProperty(PHONE_PROPERTY, "");
        log("init " + param.getActionType() + ", number " + (TextUtils.isEmpty(sPhone) ? "none" : "set"));
        if (TextUtils.isEmpty(sPhone)) {
            return 0;
        }
        answer("00000", "初始化成功", null);
        return 1;
    }

    /** 0 when the request is taken (its result comes through the notifier), -1 otherwise. */
    public static int requestAction(OxRequestParam param) {
        if (sContext == null || TextUtils.isEmpty(sPhone)
                || !"get_onekey_login_token".equals(param.getActionType())) {
            return -1;
        }
        Intent intent = new Intent(sContext, OxAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
        return 0;
    }

    public static void setLoginThemeConfig(OxLoginThemeConfig config) {
        sThemeConfig = config != null ? config : new OxLoginThemeConfig();
    }

    public static void setAuthLoginActivityCallback(OxAuthLoginActivityCallbacks callbacks) {
        sCallbacks = callbacks;
    }

    public static void finishAuthActivity() {
        if (sAuthActivity != null) {
            sAuthActivity.finish();
            sAuthActivity = null;
        }
    }

    static OxLoginThemeConfig themeConfig() {
        return sThemeConfig;
    }

    static OxAuthLoginActivityCallbacks callbacks() {
        return sCallbacks;
    }

    static String phone() {
        return sPhone;
    }

    static void authActivity(Activity activity) {
        sAuthActivity = activity;
    }

    static void authActivityGone(Activity activity) {
        if (sAuthActivity == activity) {
            sAuthActivity = null;
        }
    }

    /** The login button of the page: hands out the token for the set number. */
    static void login(Activity page) {
        sCallbacks.onClickLoginListener();
        sCallbacks.onStartLoginLoading(page);
        answer("00000", "获取成功", TOKEN_PREFIX + sPhone);
        sCallbacks.onStopLoginLoading();
    }

    static void answer(String code, String msg, String token) {
        if (sNotifier == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("msg", msg);
            if (token != null) {
                json.put("access_token", token).put("request_id", String.valueOf(System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sNotifier.onActionResult(new OxRequestResult(json.toString()));
    }

    private static void log(String message) {
        if (sDebug) {
            Log.d("OxClientEntry", message + " (timeout " + sTimeout + " ms)");
        }
    }
}
