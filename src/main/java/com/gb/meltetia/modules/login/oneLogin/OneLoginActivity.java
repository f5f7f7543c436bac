/*
 * Starts one-key login as soon as the screen is created. It builds the login page theme,
 * initialises the SDK and, if init reports status 1, asks the SDK for a login token using that
 * theme. The token comes back asynchronously through DemoOxSdkAdapter's notifier on RxBus, so this
 * activity only shows a loading dialog or logs the request code.
 */
package com.gb.meltetia.modules.login.oneLogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.SizeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;

import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.face.OxClientEntry;

public class OneLoginActivity extends BaseActivity {
    private OxLoginThemeConfig mLoginThemeConfig;
    @Override
    protected int getLayoutId() {
        return R.layout.login_one_click_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs before the SDK call because getLoginToken, reached on status 1, hands
        // mLoginThemeConfig to the SDK.
        initLoginThemeConfig();

        int initStatus = DemoOxSdkAdapter.init(this, null);
        Log.d("OneLoginActivity",initStatus+"");
        // Any status other than 1 ends here with a generic tip, and no token request is made.
        if (initStatus == 1) {
            getLoginToken();
        } else {
            showTip("error");
        }
    }

    public void initLoginThemeConfig() {
        mLoginThemeConfig = new OxLoginThemeConfig();
        mLoginThemeConfig.setAuthWindowModel(0);
        // The alpha byte 00 makes the navigation bar colour fully transparent.
        mLoginThemeConfig.setNavColor(0x00ffffff);
        mLoginThemeConfig.setNavText("");
        mLoginThemeConfig.setNavTextColor(Color.WHITE);
        mLoginThemeConfig.setNavReturnImgResId(R.drawable.ic_back_grey);
        mLoginThemeConfig.setLogoImgResId(R.mipmap.ic_launcher);
        mLoginThemeConfig.setLogoFrames(SizeUtils.dp2px(60), SizeUtils.dp2px(60));
        mLoginThemeConfig.setLogoHidden(true);
        mLoginThemeConfig.setNumberColor(Color.WHITE);
        mLoginThemeConfig.setNumberSize(25);
        mLoginThemeConfig.setSloganTextColor(Color.WHITE);
        mLoginThemeConfig.setSloganTextSize(11);
        mLoginThemeConfig.setLoginBtnText("本机号码一键登录");
        mLoginThemeConfig.setLoginBtnTextSize(16);
        // Colours here are ARGB ints; the ff prefix keeps them fully opaque.
        mLoginThemeConfig.setLoginBtnTextColor(0xff016fbf);

        OxLoginThemeConfig.Clause p1 = new OxLoginThemeConfig.Clause("用户协议", "https://www.baidu.com");
        OxLoginThemeConfig.Clause p2 = new OxLoginThemeConfig.Clause("隐私政策", "https://www.baidu.com");
        // p1 and p2 fill the two %s in order, and <br> moves the rest of the agreement text onto a
        // second line.
        mLoginThemeConfig.setClauseTextFormat("登录即表明同意%s和%s<br>以及?", p1, p2);
        mLoginThemeConfig.setClauseColor(Color.WHITE, 0xffffcc00);
        mLoginThemeConfig.setPrivacyState(true);
        mLoginThemeConfig.setPrivacyTextSize(10);
        mLoginThemeConfig.setPrivacyCheckBoxHidden(false);
        mLoginThemeConfig.setClausePageBackImgAlignParentLeft(true);
        mLoginThemeConfig.setClausePageNavColor(0xff2459eb);
        mLoginThemeConfig.setClausePageNavTextColor(0xffffffff);
        mLoginThemeConfig.setClausePageBackImgParams(70, 70);
        mLoginThemeConfig.setOperatorTermsPunctuationMarks(true);

    }

    private void getLoginToken() {
        OxClientEntry.setLoginThemeConfig(mLoginThemeConfig);
        OxRequestParam request = new OxRequestParam();
        request.setActionType("get_onekey_login_token");
        int code = OxClientEntry.requestAction(request);

        // Zero means the request was accepted; the actual outcome still arrives later through the
        // notifier registered in DemoOxSdkAdapter.init.
        if (code == 0) {
            showLoadingDialog("loading...");
        } else {
            Log.d("OneLoginActivity","request action code:"+code);
        }
    }
    /**
     * Launches this screen from the given context with no extras; login begins from its init.
     */
    public static void start(Context mContext){
        mContext.startActivity(new Intent(mContext,OneLoginActivity.class));
    }
}
