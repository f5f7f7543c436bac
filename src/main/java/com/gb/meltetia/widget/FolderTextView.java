package com.gb.meltetia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that folds long text to its first lines and ends it with a "展开" tail; a tap unfolds
 * the whole text, which then ends with "收起". Text that fits is shown as it is. The tail's
 * background colour is set with setTailBgColor.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 4;
    private static final String ELLIPSIS = "…";
    private static final String UNFOLD = "展开";
    private static final String FOLD = " 收起";

    // No field initializers: the super constructor may already call setText.
    private CharSequence mFullText;
    private boolean mUnfolded;
    private int mTailBgColor;
    private boolean mSettingInternally;
    /**
     * The width the shown text was built for; 0 when it must be built again.
     */
    private int mBuiltForWidth;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (isFoldable()) {
                mUnfolded = !mUnfolded;
                rebuild();
            }
        });
    }

    public void setTailBgColor(String color) {
        mTailBgColor = Color.parseColor(color);
        rebuild();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSettingInternally) {
            mFullText = text == null ? "" : text;
            mUnfolded = false;
            mBuiltForWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != mBuiltForWidth) {
            mBuiltForWidth = width;
            showText(build(width));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void rebuild() {
        mBuiltForWidth = 0;
        requestLayout();
    }

    private boolean isFoldable() {
        return mBuiltForWidth > 0 && mFullText != null
                && layout(mFullText, mBuiltForWidth).getLineCount() > FOLD_LINES;
    }

    private CharSequence build(int width) {
        if (mFullText == null) {
            mFullText = getText();
        }
        StaticLayout full = layout(mFullText, width);
        if (full.getLineCount() <= FOLD_LINES) {
            return mFullText;
        }
        if (mUnfolded) {
            return withTail(mFullText, FOLD);
        }
        // Start from the end of the last shown line and drop characters until the text, the
        // ellipsis and the tail fit the lines.
        int end = full.getLineEnd(FOLD_LINES - 1);
        CharSequence folded = withTail(mFullText.subSequence(0, end), ELLIPSIS + UNFOLD);
        while (end > 0 && layout(folded, width).getLineCount() > FOLD_LINES) {
            end--;
            folded = withTail(mFullText.subSequence(0, end), ELLIPSIS + UNFOLD);
        }
        return folded;
    }

    private CharSequence withTail(CharSequence text, String tail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(tail);
        int start = builder.length() - tail.trim().length();
        builder.setSpan(new BackgroundColorSpan(mTailBgColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CF6")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void showText(CharSequence text) {
        mSettingInternally = true;
        super.setText(text, BufferType.NORMAL);
        mSettingInternally = false;
    }
}
