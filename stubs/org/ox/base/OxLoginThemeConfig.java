// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
package org.ox.base;

/**
 * Looks of the authorisation page. The stand-in's page applies the background, the title bar, the
 * number, the slogan, the login button and the privacy line; the other settings are kept only.
 * Colours are ARGB ints, sizes are sp, the *ResId values are the app's resources.
 */
public class OxLoginThemeConfig {

    /** A term of service shown in the privacy line: its name and its page. */
    public static class Clause {
        private final String name;
        private final String url;

        public Clause(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    private int authBackgroundResId;
    private int authWindowModel;
    private int navColor = 0xffffffff;
    private String navText = "";
    private int navTextColor = 0xff333333;
    private int navReturnImgResId;
    private int logoImgResId;
    private int logoWidth;
    private int logoHeight;
    private boolean logoHidden;
    private int numberColor = 0xff333333;
    private int numberSize = 24;
    private int sloganTextColor = 0xff999999;
    private int sloganTextSize = 12;
    private String loginBtnText = "本机号码一键登录";
    private int loginBtnTextColor = 0xffffffff;
    private int loginBtnTextSize = 16;
    private int loginBtnBackgroundResId;
    private String clauseTextFormat = "";
    private Clause[] clauses = new Clause[0];
    private int clauseBaseColor = 0xff666666;
    private int clauseColor = 0xff1890ff;
    private boolean privacyState;
    private int privacyTextSize = 12;
    private boolean privacyCheckBoxHidden;
    private int checkBoxButtonResId;
    private boolean operatorTermsPunctuationMarks;
    private boolean clausePageBackImgAlignParentLeft;
    private int clausePageBackImgResId;
    private int clausePageBackImgWidth;
    private int clausePageBackImgHeight;
    private int clausePageNavColor;
    private int clausePageNavTextColor;

    public void setAuthBackgroundResId(int resId) {
        authBackgroundResId = resId;
    }

    public void setAuthWindowModel(int model) {
        authWindowModel = model;
    }

    public void setNavColor(int color) {
        navColor = color;
    }

    public void setNavText(String text) {
        navText = text;
    }

    public void setNavTextColor(int color) {
        navTextColor = color;
    }

    public void setNavReturnImgResId(int resId) {
        navReturnImgResId = resId;
    }

    public void setLogoImgResId(int resId) {
        logoImgResId = resId;
    }

    public void setLogoFrames(int width, int height) {
        logoWidth = width;
        logoHeight = height;
    }

    public void setLogoHidden(boolean hidden) {
        logoHidden = hidden;
    }

    public void setNumberColor(int color) {
        numberColor = color;
    }

    public void setNumberSize(int size) {
        numberSize = size;
    }

    public void setSloganTextColor(int color) {
        sloganTextColor = color;
    }

    public void setSloganTextSize(int size) {
        sloganTextSize = size;
    }

    public void setLoginBtnText(String text) {
        loginBtnText = text;
    }

    public void setLoginBtnTextColor(int color) {
        loginBtnTextColor = color;
    }

    public void setLoginBtnTextSize(int size) {
        loginBtnTextSize = size;
    }

    public void setLoginBtnBackgroundResId(int resId) {
        loginBtnBackgroundResId = resId;
    }

    /** The text of the privacy line; each "%s" takes the next clause, "<br>" breaks the line. */
    public void setClauseTextFormat(String format, Clause... clauses) {
        clauseTextFormat = format;
        this.clauses = clauses;
    }

    public void setClauseColor(int baseColor, int clauseColor) {
        clauseBaseColor = baseColor;
        this.clauseColor = clauseColor;
    }

    /** Whether the privacy box starts checked. */
    public void setPrivacyState(boolean checked) {
        privacyState = checked;
    }

    public void setPrivacyTextSize(int size) {
        privacyTextSize = size;
    }

    public void setPrivacyCheckBoxHidden(boolean hidden) {
        privacyCheckBoxHidden = hidden;
    }

    public void setCheckBoxButtonResId(int resId) {
        checkBoxButtonResId = resId;
    }

    /** Whether clause names are shown in 《》. */
    public void setOperatorTermsPunctuationMarks(boolean marks) {
        operatorTermsPunctuationMarks = marks;
    }

    public void setClausePageBackImgAlignParentLeft(boolean left) {
        clausePageBackImgAlignParentLeft = left;
    }

    public void setClausePageBackImgResId(int resId) {
        clausePageBackImgResId = resId;
    }

    public void setClausePageBackImgParams(int width, int height) {
        clausePageBackImgWidth = width;
        clausePageBackImgHeight = height;
    }

    public void setClausePageNavColor(int color) {
        clausePageNavColor = color;
    }

    public void setClausePageNavTextColor(int color) {
        clausePageNavTextColor = color;
    }

    public int getAuthBackgroundResId() {
        return authBackgroundResId;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavReturnImgResId() {
        return navReturnImgResId;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getLoginBtnBackgroundResId() {
        return loginBtnBackgroundResId;
    }

    public String getClauseTextFormat() {
        return clauseTextFormat;
    }

    public Clause[] getClauses() {
        return clauses;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public boolean getPrivacyState() {
        return privacyState;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public boolean isPrivacyCheckBoxHidden() {
        return privacyCheckBoxHidden;
    }

    public int getCheckBoxButtonResId() {
        return checkBoxButtonResId;
    }

    public boolean isOperatorTermsPunctuationMarks() {
        return operatorTermsPunctuationMarks;
    }
}
