// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
// The SDK's authorisation page: the masked number, the login button, the privacy line and
// "其他方式登录" (id R.id.other_login_btn, which the app's callbacks look up), drawn with the theme config.
package org.ox.face;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gb.meltetia.R;

import org.ox.base.OxLoginThemeConfig;

public class OxAuthActivity extends Activity {

    private CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OxClientEntry.authActivity(this);
        OxClientEntry.callbacks().onActivityCreated(this);
        View root;
        try {
            root = buildPage(OxClientEntry.themeConfig());
        } catch (RuntimeException e) {
            OxClientEntry.callbacks().onLayoutError(e.getMessage(), e);
            OxClientEntry.answer("45002", "授权页加载失败", null);
            finish();
            return;
        }
        setContentView(root);
        OxClientEntry.callbacks().onLayoutCompleted(this, root);
    }

    private View buildPage(OxLoginThemeConfig config) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        if (config.getAuthBackgroundResId() != 0) {
            page.setBackgroundResource(config.getAuthBackgroundResId());
        } else {
            page.setBackgroundColor(Color.WHITE);
        }

        LinearLayout nav = new LinearLayout(this);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        nav.setBackgroundColor(config.getNavColor());
        ImageView back = new ImageView(this);
        if (config.getNavReturnImgResId() != 0) {
            back.setImageResource(config.getNavReturnImgResId());
        }
        back.setContentDescription("返回");
        back.setOnClickListener(v -> onBackPressed());
        nav.addView(back, dp(48), dp(48));
        nav.addView(text(config.getNavText(), config.getNavTextColor(), 17));
        page.addView(nav, new LinearLayout.LayoutParams(-1, dp(48)));

        TextView number = text(mask(OxClientEntry.phone()), config.getNumberColor(), config.getNumberSize());
        page.addView(number, margins(-2, 80));
        page.addView(text("本机号码认证", config.getSloganTextColor(), config.getSloganTextSize()), margins(-2, 8));

        Button login = new Button(this);
        login.setText(config.getLoginBtnText());
        login.setTextColor(config.getLoginBtnTextColor());
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getLoginBtnTextSize());
        if (config.getLoginBtnBackgroundResId() != 0) {
            login.setBackgroundResource(config.getLoginBtnBackgroundResId());
        }
        login.setOnClickListener(v -> {
            if (privacyBox.getVisibility() == View.VISIBLE && !privacyBox.isChecked()) {
                Toast.makeText(this, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            OxClientEntry.login(this);
        });
        LinearLayout.LayoutParams loginParams = margins(-1, 40);
        loginParams.leftMargin = loginParams.rightMargin = dp(32);
        page.addView(login, loginParams);

        TextView other = text("其他方式登录", 0xff666666, 14);
        other.setId(R.id.other_login_btn);
        other.setPadding(dp(16), dp(8), dp(16), dp(8));
        page.addView(other, margins(-2, 16));

        LinearLayout privacy = new LinearLayout(this);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(config.getPrivacyState());
        if (config.getCheckBoxButtonResId() != 0) {
            privacyBox.setButtonDrawable(config.getCheckBoxButtonResId());
        }
        privacyBox.setVisibility(config.isPrivacyCheckBoxHidden() ? View.GONE : View.VISIBLE);
        privacy.addView(privacyBox);
        TextView clauses = text("", config.getClauseBaseColor(), config.getPrivacyTextSize());
        clauses.setText(clauseText(config));
        privacy.addView(clauses);
        LinearLayout.LayoutParams privacyParams = margins(-1, 24);
        privacyParams.leftMargin = privacyParams.rightMargin = dp(24);
        page.addView(privacy, privacyParams);
        return page;
    }

    /** The clause format with each "%s" replaced by the next clause name; unused clauses follow it. */
    private static CharSequence clauseText(OxLoginThemeConfig config) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        String[] parts = config.getClauseTextFormat().replace("<br>", "\n").split("%s", -1);
        OxLoginThemeConfig.Clause[] clauses = config.getClauses();
        int next = 0;
        for (int i = 0; i < parts.length; i++) {
            out.append(parts[i]);
            if (i < parts.length - 1 && next < clauses.length) {
                appendClause(out, clauses[next++], config);
            }
        }
        for (; next < clauses.length; next++) {
            appendClause(out, clauses[next], config);
        }
        return out;
    }

    private static void appendClause(SpannableStringBuilder out, OxLoginThemeConfig.Clause clause,
                                     OxLoginThemeConfig config) {
        if (clause == null || clause.getName() == null || clause.getName().isEmpty()) {
            return;
        }
        String name = config.isOperatorTermsPunctuationMarks() ? "《" + clause.getName() + "》" : clause.getName();
        int start = out.length();
        out.append(name);
        out.setSpan(new ForegroundColorSpan(config.getClauseColor()), start, out.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private TextView text(String text, int color, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private LinearLayout.LayoutParams margins(int width, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -2);
        params.topMargin = dp(topDp);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBackPressed() {
        OxClientEntry.answer("45009", "用户取消", null);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        OxClientEntry.callbacks().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OxClientEntry.callbacks().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OxClientEntry.callbacks().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OxClientEntry.callbacks().onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OxClientEntry.callbacks().onActivityDestroyed(this);
        OxClientEntry.authActivityGone(this);
    }
}
