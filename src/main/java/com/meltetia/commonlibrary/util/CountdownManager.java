/*
 * Drives a TextView as a resend-code button. While the timer runs, the view is unclickable, grey
 * and shows the seconds left. On finish it becomes clickable again in orange with the default
 * text. The TextView must be set, through the constructor or with, before startCountdown, because
 * onTick and onFinish use it without a null check.
 */
package com.meltetia.commonlibrary.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

public class CountdownManager extends CountDownTimer {

  /**
   * 重新获取
   */
  private String mCountdownContent;

  /**
   * 未获取
   */
  private String mDefaultContent;

  private TextView mTextView;

  public CountdownManager(TextView textView, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.mTextView = textView;
  }

  /**
   * Sixty seconds ticking once per second; this constructor leaves the TextView unset, so with
   * must be called before starting.
   */
  public CountdownManager() {
    super(60 * 1000, 1000);
  }

  public CountdownManager with(TextView textView) {
    this.mTextView = textView;
    return this;
  }

  public CountdownManager setCountdownContent(String countdownContent, String defaultContent) {
    this.mCountdownContent = countdownContent;
    this.mDefaultContent = defaultContent;
    return this;
  }

  public CountdownManager startCountdown() {
    start();
    return this;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    mTextView.setClickable(false);
    // A custom countdown text needs a %1$s placeholder to show the seconds. The value is whole
    // seconds rounded down, so 59500 ms shows 59.
    mTextView.setText(
        String.format(TextUtils.isEmpty(mCountdownContent) ? "%1$s秒后重新发送" : mCountdownContent,
            String.valueOf(millisUntilFinished / 1000)));
    mTextView.setTextColor(Color.parseColor("#bdbdbd"));
  }

  @Override
  public void onFinish() {
    mTextView.setText(TextUtils.isEmpty(mDefaultContent) ? "获取短信验证码" : mDefaultContent);
    mTextView.setClickable(true);
    mTextView.setTextColor(Color.parseColor("#FF730F"));
  }

  /**
   * cancel stops further ticks without calling onFinish, so the view keeps its last countdown text
   * and stays unclickable.
   */
  public void destroy() {
    cancel();
  }
}
