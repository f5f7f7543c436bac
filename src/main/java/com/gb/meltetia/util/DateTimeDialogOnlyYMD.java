/*
 * Shows a date-picker dialog that can hide its year, month or day spinners and reports the chosen
 * date with a code saying which parts were shown. The public constructor sets the visibility flags
 * and then calls init. init inflates the layout, wires both buttons, hides spinners and measures
 * the content. hideOrShow later sizes the window from that measured width. OK passes the date to
 * the listener, and Cancel just closes the dialog.
 */
package com.gb.meltetia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialogOnlyYMD extends AlertDialog implements View.OnClickListener {

    private DatePicker mDatePicker;

    private Button cancleButton;
    private Button okButton;

    /**
     * All parts are shown by default, and only the public constructor changes these flags. They
     * must be set before init runs, since init hides spinners based on them.
     */
    private boolean isDayVisible = true;
    private boolean isMonthVisible = true;
    private boolean isYearVisible = true;

    private MyOnDateSetListener onDateSetListener;


    /**
     * Holds the wider of the button row and the picker, measured without constraints, in pixels.
     * The window width adds 100 to this value.
     */
    private int measureWidth;

    /**
     * These constructors skip init, so no layout is inflated and the picker and buttons stay null.
     */
    protected DateTimeDialogOnlyYMD(Context context) {
        super(context);
    }

    protected DateTimeDialogOnlyYMD(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener callBack, boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        super(context);
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
        onDateSetListener = callBack;
        this.isDayVisible = isDayVisible;
        init();
    }


    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dateDialog = inflater.inflate(R.layout.view_date_picker_dialog, null);
        setView(dateDialog);
        mDatePicker = (DatePicker) dateDialog.findViewById(R.id.datePicker);
        LinearLayout llButtonGroup = (LinearLayout) dateDialog.findViewById(R.id.buttonGroup);

        cancleButton = (Button) dateDialog.findViewById(R.id.cancelButton);
        okButton = (Button) dateDialog.findViewById(R.id.okButton);

        // This calendar is never applied to the picker, which keeps its own default date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        cancleButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        if (!isYearVisible) {
            // Reaches into the picker's internal view tree: the first child's first child is taken
            // as the spinner row, and its child 0 is hidden for the year. This depends on the
            // picker using its spinner layout.
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(0).setVisibility(View.GONE);
        }

        if (!isMonthVisible) {
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(1).setVisibility(View.GONE);
        }


        if (!isDayVisible) {
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(2).setVisibility(View.GONE);
        }

        // UNSPECIFIED lets each view report its natural width. For example, a button row of 600
        // and a picker of 700 give a measureWidth of 700.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        llButtonGroup.measure(widthSpec, heightSpec);
        mDatePicker.measure(widthSpec, heightSpec);
        if (llButtonGroup.getMeasuredWidth() > mDatePicker.getMeasuredWidth()) {
            measureWidth = llButtonGroup.getMeasuredWidth();
        } else {
            measureWidth = mDatePicker.getMeasuredWidth();
        }

    }


    /**
     * 显示或者隐藏
     */
    public void hideOrShow() {
        // The width is changed only after show() has set up the window. With a measureWidth of
        // 700, the window becomes 800 pixels wide.
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = measureWidth + 100;
            getWindow().setAttributes(params);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.okButton:
                // Only three combinations produce a callback: year only (1), year and month (2),
                // and all three (3). Any other mix closes the dialog without reporting a date.
                if (isYearVisible && !isMonthVisible && !isDayVisible) {
                    LogUtils.e("type", "年选择器");
                    onOkButtonClick(1);
                } else if (isYearVisible && isMonthVisible && !isDayVisible) {
                    LogUtils.e("type", "年月选择器");
                    onOkButtonClick(2);
                } else if (isYearVisible && isMonthVisible && isDayVisible) {
                    LogUtils.e("type", "年月日选择器");
                    onOkButtonClick(3);
                }
                dismiss();
                break;
        }
    }


    private void onOkButtonClick(int type) {
        // Starts from the current moment, so the result keeps the current time of day; only the
        // year, month and day come from the picker. DatePicker and Calendar both count months from
        // 0, so the month is copied as is.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        Date dateTime = calendar.getTime();
        if (onDateSetListener != null) {
            if (type == 1) {//表示只有年
                onDateSetListener.onDateSet(calendar.getTime(), 1);
            } else if (type == 2) {//表示只有年月
                onDateSetListener.onDateSet(calendar.getTime(), 2);
            } else if (type == 3) {//表示有年月日
                onDateSetListener.onDateSet(calendar.getTime(), 3);
            }

        }
        // Adds 1 to the month only for this readable log line.
        LogUtils.e("testss", mDatePicker.getYear() + "====" + (mDatePicker.getMonth() + 1) + "==" + mDatePicker.getDayOfMonth());
    }

    /**
     * The int argument is the type code 1, 2 or 3 set by the OK button handler.
     */
    public interface MyOnDateSetListener {
        void onDateSet(Date date, int data);
    }
}
