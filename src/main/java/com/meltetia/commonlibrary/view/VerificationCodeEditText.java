/*
 * Draws a fixed number of code cells over a transparent EditText in place of its normal text. Each
 * cell gets a background, each typed character appears as a dot centred in its cell, filled cells
 * get a coloured underline, and the next empty cell gets a blinking cursor. The text length drives
 * the drawing: the TextWatcher callbacks copy it into mCurrentPosition and request a redraw, and
 * afterTextChanged trims input beyond the cell count and reports completion. onMeasure splits the
 * width into equal cells separated by the margin. A Timer started on attach flips the cursor flag
 * at a fixed rate and is cancelled on detach.
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.meltetia.commonlibrary.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码输入框
 */

public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction, TextWatcher {
    /**
     * 输入位数
     */
    private int mFigures;

    /**
     * 输入框之间的margin
     */
    private int mVerCodeMargin;

    /**
     * 已经输入位下方线条的颜色
     */
    private int mBottomSelectedColor;

    /**
     * 未输入位下方线条的颜色
     */
    private int mBottomNormalColor;

    /**
     * 下方线条的高度
     */
    private float mBottomLineHeight;

    /**
     * 正在输入位的背景颜色
     */
    private int mSelectedBackgroundColor;

    /**
     * 光标颜色
     */
    private int mCursorColor;

    /**
     * 光标宽度
     */
    private int mCursorWidth;

    /**
     * 闪烁动画时间
     */
    private int mCursorDuration;

    /**
     * 定时器
     */
    private Timer mCursorTimer;

    /**
     * 定时器任务
     */
    private TimerTask mCursorTimerTask;

    /**
     * 画笔
     */
    private Paint mSelectedBackgroundPaint, mNormalBackgroundPaint, mBottomSelectedPaint, mBottomNormalPaint, mCursorPaint;

    /**
     * 默认闪烁时间(毫秒)
     */
    private static final int DEFAULT_CURSOR_DURATION = 400;

    /**
     * 正在输入的位数，0<=mCurrentPosition<=mFigures
     */
    private int mCurrentPosition = 0;

    /**
     * 每一个输入框的长度
     */
    private int mEachRectLength = 0;

    /**
     * 是否显示光标
     */
    private boolean isCursorShowing;

    /**
     * Optional; when it is null, changes and completion are not reported to anyone.
     */
    private OnVerificationCodeChangedListener onCodeChangedListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. Attributes are read before initPaint, which copies the colours and
     * widths into the paints. The default background is replaced with transparent so only onDraw's
     * cells show, and the view registers itself as its own TextWatcher.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
        initPaint();
        initCursorTimer();
        setFocusableInTouchMode(true);
        super.addTextChangedListener(this);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Paints are built once from the fields. The public setters update both the field and the
        // matching paint, so the two stay in step.
        mSelectedBackgroundPaint = new Paint();
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);
        mNormalBackgroundPaint = new Paint();
        // Unselected cells are painted fully transparent, so only the cell at mCurrentPosition
        // shows a background.
        mNormalBackgroundPaint.setColor(getColor(android.R.color.transparent));
        mBottomSelectedPaint = new Paint();
        mBottomNormalPaint = new Paint();
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
        mCursorPaint = new Paint();
        mCursorPaint.setAntiAlias(true);
        mCursorPaint.setColor(mCursorColor);
        mCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint.setStrokeWidth(mCursorWidth);
    }

    /**
     * 属性初始化
     */
    private void initAttrs(AttributeSet attrs) {
        // Defaults are 4 cells, no margin, a 5dp underline and a 1dp cursor blinking every 400 ms.
        // The colour attributes here are colour values, while the interface setters take resource
        // ids. mFigures must be at least 1, since onMeasure divides by it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerCodeEditText);
        mFigures = typedArray.getInteger(R.styleable.VerCodeEditText_figures, 4);
        mVerCodeMargin = (int) typedArray.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0);
        mBottomSelectedColor = typedArray.getColor(R.styleable.VerCodeEditText_bottomLineSelectedColor, getCurrentTextColor());
        mBottomNormalColor = typedArray.getColor(R.styleable.VerCodeEditText_bottomLineNormalColor, getColor(android.R.color.darker_gray));
        // dp2px converts at the screen density; for example, 5dp at density 2.0 is 10px.
        mBottomLineHeight = typedArray.getDimension(R.styleable.VerCodeEditText_bottomLineHeight, dp2px(5));
        mSelectedBackgroundColor = typedArray.getColor(R.styleable.VerCodeEditText_selectedBackgroundColor, getColor(android.R.color.darker_gray));
        mCursorWidth = (int) typedArray.getDimension(R.styleable.VerCodeEditText_cursorWidth, dp2px(1));
        mCursorColor = typedArray.getColor(R.styleable.VerCodeEditText_cursorColor, getColor(android.R.color.darker_gray));
        mCursorDuration = typedArray.getInteger(R.styleable.VerCodeEditText_cursorDuration, DEFAULT_CURSOR_DURATION);
        typedArray.recycle();

        // The cell positions in onDraw count from the left edge, so the direction is pinned to
        // left-to-right where setLayoutDirection exists (API 17 and up).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * 闪烁定时器初始化
     */
    private void initCursorTimer() {
        // Runs on the Timer's own thread, which is why it calls postInvalidate rather than
        // invalidate. Each run flips the flag, so the cursor is on for one period and off for the
        // next, 400 ms each by default.
        mCursorTimerTask = new TimerTask() {
            @Override
            public void run() {
                isCursorShowing = !isCursorShowing;
                postInvalidate();
            }
        };
        mCursorTimer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A timer cancelled at an earlier detach takes no task, so each attach starts a fresh one
        // (the unused one from the constructor is let go first).
        mCursorTimer.cancel();
        initCursorTimer();
        // The first run happens at once, then one every mCursorDuration ms counted from the
        // scheduled start, not from the end of the previous run.
        mCursorTimer.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blinking while the view is off screen.
        mCursorTimer.cancel();
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(visible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width is kept; any other spec, such as wrap_content, takes the screen width.
        // The margins come out first and the rest is split evenly. For example, width 1000, 4
        // cells and margin 40 give (1000 - 120) / 4 = 220 px per cell, and integer division drops
        // any remainder.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            width = getScreenWidth(getContext());
        }
        mEachRectLength = (width - mVerCodeMargin * (mFigures - 1)) / mFigures;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view is as tall as one cell is wide, which makes the cells
        // square.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = mEachRectLength;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch takes focus, moves the caret to the end so typing always appends, and opens the
        // keyboard. Returning false for ACTION_DOWN means this view does not receive the rest of
        // the gesture, so EditText's own touch handling never runs for it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            setSelection(getText().length());
            showKeyBoard(getContext());
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read from the text on every draw, so the highlight, underlines and cursor follow the
        // current length.
        mCurrentPosition = getText().length();
        // Padding is taken off each cell, not off the whole view, and cell i starts at i *
        // (itemWidth + margin). With the 220 px cells above and no padding, the cells start at 0,
        // 260, 520 and 780.
        int itemWidth = (mEachRectLength - getPaddingLeft() - getPaddingRight());
        int itemHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        /*
           绘制输入框
         */
        for (int i = 0; i < mFigures; i++) {
            canvas.save();
            int left = i * itemWidth + i * mVerCodeMargin;
            int right = left + itemWidth;
            // Only the cell about to be typed into gets the selected background. Once all cells
            // are filled, mCurrentPosition equals mFigures and no cell matches.
            if (i == mCurrentPosition) {
                canvas.drawRect(left, 0, right, itemHeight, mSelectedBackgroundPaint);
            } else {
                canvas.drawRect(left, 0, right, itemHeight, mNormalBackgroundPaint);
            }
            canvas.restore();
        }
        /*
           绘制文字
         */
        String verCode = getText().toString();
        for (int i = 0; i < verCode.length(); i++) {
            canvas.save();
            // The centre of cell i, used with CENTER alignment.
            float x = (itemWidth * i) + i * mVerCodeMargin + (itemWidth / 2);
            TextPaint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getCurrentTextColor());
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Baseline that centres the font's box vertically in the cell. top is negative, so
            // subtracting it moves the baseline down from the top of that centred box.
            float y = (itemHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // Every character is drawn as the same dot, so the entered characters themselves are
            // never shown.
            canvas.drawText("●", x, y, textPaint);
            canvas.restore();
        }

        /*
           绘制底部的线条
         */
        for (int i = 0; i < mFigures; i++) {
            canvas.save();
            // Placed half a stroke above the cell's bottom so the whole line stays inside the
            // cell.
            float y = itemHeight - mBottomLineHeight / 2;
            int startX = i * itemWidth + i * mVerCodeMargin;
            int endX = startX + itemWidth;
            // Cells already holding a character get the selected line colour; the rest get the
            // normal one.
            if (i < mCurrentPosition) {
                canvas.drawLine(startX, y, endX, y, mBottomSelectedPaint);
            } else {
                canvas.drawLine(startX, y, endX, y, mBottomNormalPaint);
            }
            canvas.restore();
        }

        /*
           绘制光标
         */
        if (!isCursorShowing && isCursorVisible() && mCurrentPosition < mFigures && hasFocus()) {
            canvas.save();
            float startX = (mCurrentPosition * (itemWidth + mVerCodeMargin)) + (itemWidth / 2);
            float startY = itemHeight / 4;
            canvas.drawLine(startX, startY, startX, itemHeight - startY, mCursorPaint);
            canvas.restore();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // getText() still holds the old text here; the next two callbacks pick up the new length.
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mCurrentPosition = getText().length();
        postInvalidate();
        if (onCodeChangedListener != null) {
            // Forwards the full current text rather than the changed slice; start, before and
            // count are passed through unchanged from TextWatcher.
            onCodeChangedListener.onVerCodeChanged(getText(), start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        mCurrentPosition = getText().length();
        postInvalidate();
        // Exactly mFigures characters reports completion. A longer text, such as six characters
        // pasted into four cells, is cut back to the first four. The delete fires these callbacks
        // again, and that nested afterTextChanged sees four characters and reports completion.
        if (getText().length() == mFigures) {
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(getText());
            }
        } else if (getText().length() > mFigures) {
            getText().delete(mFigures, getText().length());
        }
    }

    @Override
    public void setFigures(int figures) {
        // A new cell count changes the cell widths, so a layout pass is requested before
        // redrawing. The value must stay at least 1.
        mFigures = figures;
        requestLayout();
        postInvalidate();
    }

    @Override
    public void setVerCodeMargin(int verCodeMargin) {
        mVerCodeMargin = verCodeMargin;
        requestLayout();
        postInvalidate();
    }

    @Override
    public void setBottomSelectedColor(int colorResId) {
        // Takes a colour resource id and resolves it, unlike the colour values read from
        // attributes.
        mBottomSelectedColor = getColor(colorResId);
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        postInvalidate();
    }

    @Override
    public void setBottomNormalColor(int colorResId) {
        mBottomNormalColor = getColor(colorResId);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        postInvalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int colorResId) {
        mSelectedBackgroundColor = getColor(colorResId);
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);
        postInvalidate();
    }

    @Override
    public void setBottomLineHeight(int bottomLineHeight) {
        // Takes a pixel value, applied to both underline paints.
        mBottomLineHeight = bottomLineHeight;
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
        postInvalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener onVerificationCodeChangedListener) {
        this.onCodeChangedListener = onVerificationCodeChangedListener;
    }

    /**
     * Resolves a colour resource id against this view's context.
     */
    private int getColor(int colorRes){
        return ContextCompat.getColor(getContext(),colorRes);
    }
    private int dp2px(int dppVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dppVal, getResources().getDisplayMetrics());
    }

    /**
     * Width in pixels of the default display, as given by getMetrics; used only when the width
     * spec is not exact.
     */
    static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Asks the input method to show the keyboard for this view with SHOW_FORCED; onTouchEvent
     * calls it on every touch-down.
     */
    public void showKeyBoard(final Context context) {
        //强制显示键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(VerificationCodeEditText.this, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 隐藏输入法
     */
    public void showOrHide(final Context context){
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
