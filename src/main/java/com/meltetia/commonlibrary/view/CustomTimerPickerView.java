/*
 * Wraps a bottom-sheet time picker in one styled layout. Each constructor stores its inputs and
 * then calls initCustomTimePicker, which works out the selectable range and which wheels to show,
 * then builds the TimePickerView once. show() hides the soft keyboard and opens the picker. The
 * layout's confirm button sends the wheel selection to the OnTimeSelectListener, and the optional
 * "now" button calls OnNowSelectedListener instead. destroy() closes the picker and drops it, so a
 * later show() only hides the keyboard.
 */
package com.meltetia.commonlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.meltetia.commonlibrary.R;

import java.util.Calendar;

/**
 * 个性化风格日期选择器
 */
public class CustomTimerPickerView {

    /**
     * When true, the year to second wheels get 年/月/日/时/分/秒 suffixes; when false, every label is
     * empty.
     */
    private boolean showLabel = true;
    /**
     * Kept for show(), which casts it to Activity, so it must be an Activity or show() throws
     * ClassCastException.
     */
    private Context context;
    /**
     * Lower bound of the range in epoch milliseconds; 0 means no bound was given and the fixed
     * 1949 start is used.
     */
    private long mStartTimestamp = 0L;
    /**
     * Assigned at the end of initCustomTimePicker; the button handlers and show/destroy all go
     * through it, and it is null after destroy().
     */
    private TimePickerView timePickerView;

    public CustomTimerPickerView(Context context, String title, int timeMode, boolean endAtNow, long startTimestamp, OnTimeSelectListener onTimeSelectListener) {
        // Must be stored before initCustomTimePicker runs, because that method reads it to set the
        // start of the range.
        mStartTimestamp = startTimestamp;
        initCustomTimePicker(context, title, false, timeMode, false, endAtNow, onTimeSelectListener, null);
    }

    /**
     * mStartTimestamp stays 0 here, so the range begins at the 1949 default.
     */
    public CustomTimerPickerView(Context context, String title, int timeMode, boolean endAtNow, OnTimeSelectListener onTimeSelectListener) {
        initCustomTimePicker(context, title, false, timeMode, false, endAtNow, onTimeSelectListener, null);
    }

    /**
     * 标签 + 日期年月日
     */
    public CustomTimerPickerView(Context context, String title, OnTimeSelectListener onTimeSelectListener) {
        showLabel = true;
        initCustomTimePicker(context, title, false, 1, false, false, onTimeSelectListener, null);
    }

    public CustomTimerPickerView(Context context, String title, OnTimeSelectListener onTimeSelectListener, OnNowSelectedListener onNowSelectedListener) {
        showLabel = true;
        initCustomTimePicker(context, title, false, 1, false, false, onTimeSelectListener, onNowSelectedListener);
    }

    /**
     * startFromNow makes the current moment the earliest selectable time, and the end of the range
     * stays 30 years ahead.
     */
    public CustomTimerPickerView(Context context, String title, boolean addNowButton, int timeMode, boolean startFromNow, OnTimeSelectListener onTimeSelectListener, OnNowSelectedListener onNowSelectedListener) {
        initCustomTimePicker(context, title, addNowButton, timeMode, startFromNow, false, onTimeSelectListener, onNowSelectedListener);
    }

    /**
     * @param timeMode 取值见 {@link TimeMode}
     */
    private void initCustomTimePicker(Context context, String title, boolean addNowButton, int timeMode,
                                      boolean startTimeFromCurrent, boolean endTimeFromCurrent,
                                      final OnTimeSelectListener onTimeSelectListener,
                                      final OnNowSelectedListener onNowSelectedListener) {
        this.context = context;

        // The wheels open on the current moment.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        if (startTimeFromCurrent) {
            // Copies the current moment down to the second, so no earlier time can be picked.
            startDate.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.HOUR_OF_DAY),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MINUTE),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.SECOND));
        } else {
            // Ignored whenever startTimeFromCurrent is true, since that branch wins first.
            if (mStartTimestamp == 0) {
                startDate.set(1949, 1, 1);
            } else {
                startDate.set(TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.YEAR),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.MONTH),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.DAY_OF_MONTH),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.HOUR_OF_DAY),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.MINUTE),
                        TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.SECOND));
            }

        }

        // Only year, month and day are set here, so the end keeps the current time of day from
        // getInstance().
        Calendar endDate = Calendar.getInstance();
        // endAtNow caps the range at today; otherwise it ends on the same day 30 years on, e.g.
        // 2024-05-10 gives 2054-05-10.
        if (endTimeFromCurrent) {
            endDate.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH));
        } else {
            endDate.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 30,
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH),
                    TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_MONTH));
        }

        // Six flags in the same order as the labels below (year, month, day, hour, minute,
        // second); e.g. DATE_AND_TIME_NO_SECOND shows every wheel except seconds.
        boolean[] typeMode;
        switch (timeMode) {
            case TimeMode.ONLY_DATE:
                typeMode = new boolean[]{true, true, true, false, false, false};
                break;
            case TimeMode.ONLY_TIME:
                typeMode = new boolean[]{false, false, false, true, true, false};
                break;
            case TimeMode.DATE_AND_TIME:
                typeMode = new boolean[]{true, true, true, true, true, true};
                break;
            case TimeMode.DATE_AND_TIME_NO_SECOND:
                typeMode = new boolean[]{true, true, true, true, true, false};
                break;
            case TimeMode.DATE_ONLY_YEAR_AND_MONTH:
                typeMode = new boolean[]{true, true, false, false, false, false};
                break;
            case TimeMode.DATE_ONLY_YEAR:
                typeMode = new boolean[]{true, false, false, false, false, false};
                break;
            default:
                // An unknown mode turns off every wheel.
                typeMode = new boolean[]{false, false, false, false, false, false};
        }

        // 时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(context, onTimeSelectListener);

        if (showLabel) {
            builder.setLabel("年", "月", "日", "时", "分", "秒");
        } else {
            builder.setLabel("", "", "", "", "", "");
        }

        builder.setType(typeMode)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(false)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.widget_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // All three ids must exist in widget_pickerview_custom_time, or the calls
                        // below fail with a NullPointerException.
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        TextView tvSummit = (TextView) v.findViewById(R.id.tv_finish);
                        tvTitle.setText(title);
                        TextView tvNow = (TextView) v.findViewById(R.id.tv_now);
                        tvNow.setVisibility(View.VISIBLE);
                        if (addNowButton) {
                            tvNow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onNowSelectedListener != null) {
                                        // The listener always receives 0, not a timestamp.
                                        onNowSelectedListener.onNowSelected(0);
                                    }
                                    // The click can only come after build() has assigned
                                    // timePickerView, so the field is set by then.
                                    timePickerView.dismiss();
                                }
                            });
                        } else {
                            tvNow.setVisibility(View.GONE);
                        }
                        tvSummit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the current wheel values to the OnTimeSelectListener given
                                // to the builder, then closes; dismissing first would not deliver
                                // them.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                });

        timePickerView = builder.build();
    }

    /**
     * 显示日期选择对话框
     */
    public CustomTimerPickerView show() {
        KeyboardUtils.hideSoftInput((Activity) context);
        if (timePickerView != null) {
            timePickerView.show();
        }
        return this;
    }

    public void destroy() {
        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
            }
            timePickerView = null;
        }
    }

    /**
     * Callback for the "now" button, which only appears when addNowButton is true.
     */
    public interface OnNowSelectedListener {
        void onNowSelected(long timestamp);
    }

    /**
     * 时间模式
     */
    public interface TimeMode {
        int ONLY_DATE = 1;
        int ONLY_TIME = 2;
        int DATE_AND_TIME = 3;
        int DATE_AND_TIME_NO_SECOND = 4;
        int DATE_ONLY_YEAR_AND_MONTH = 5;
        int DATE_ONLY_YEAR = 6;
    }
}
