/*
 * Declares the settings a verification-code input view exposes (digit count, cell spacing,
 * underline and background colours, underline height) plus a listener told of every code change
 * and of completion. The colour setters take resource ids.
 */
package com.meltetia.commonlibrary.view;

public interface VerificationAction {
    void setFigures(int figures);
    void setVerCodeMargin(int verCodeMargin);
    void setBottomSelectedColor(int colorResId);
    void setBottomNormalColor(int colorResId);
    void setSelectedBackgroundColor(int colorResId);
    void setBottomLineHeight(int bottomLineHeight);
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener onVerificationCodeChangedListener);

    interface OnVerificationCodeChangedListener{
        /**
         * 验证码改变时调用
         * @param verCode 改变后的验证码
         */
        void onVerCodeChanged(CharSequence verCode, int start, int before, int count);

        /**
         * 验证码输入完毕后调用
         * @param verCode 验证码
         */
        void onInputCompleted(CharSequence verCode);
    }
}
