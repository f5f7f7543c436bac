/*
 * A horizontal title/content pair: it inflates widget_left_right_text_view into itself and applies
 * the LeftRightTextView attributes in order through its public setters. Title width, content start
 * margin and layout height take -1 as "leave unchanged", and the content shows one line unless
 * lrtv_content_maxLines says otherwise. Text sizes are applied in pixels.
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;

/**
 * A horizontal title/content pair inflated from widget_left_right_text_view. Size setters treat
 * -1 as "leave as is".
 */
public class LeftRightTextView extends LinearLayout {

    private LinearLayout ll_container;
    private TextView tvTitle;
    private TextView tvContent;

    public LeftRightTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_left_right_text_view, this, true);
        ll_container = findViewById(R.id.ll_container);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);

        // With null attrs, from the one-argument constructor, every read returns its given
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);

        setTitle(a.getString(R.styleable.LeftRightTextView_lrtv_title));
        setTitleTextSize(a.getDimension(R.styleable.LeftRightTextView_lrtv_titleSize, getResources().getDimension(R.dimen.sp_14)));
        setTitleWidth(a.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_titleWith, -1));
        setContent(a.getString(R.styleable.LeftRightTextView_lrtv_content));
        setContentColor(a.getColor(R.styleable.LeftRightTextView_lrtv_contentColor, Color.parseColor("#333333")));
        setContentMarginStart(a.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_contentMarginStart, -1));
        // The content is limited to one line unless the attribute sets another count.
        setMaxLines(a.getInt(R.styleable.LeftRightTextView_lrtv_content_maxLines,1));

        a.recycle();

    }

    /**
     * The cast needs tvContent's parent to be a LinearLayout; the margin is written into the
     * existing params without calling setLayoutParams.
     */
    public void setContentMarginStart(int contentMarginStart) {
        if (contentMarginStart != -1) {
            LinearLayout.LayoutParams llp = (LayoutParams) tvContent.getLayoutParams();
            llp.setMarginStart(contentMarginStart);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleTextSize(float titleTextSize) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    /**
     * Changes the params in place; because MATCH_PARENT equals -1, it cannot be set here.
     */
    public void setTitleWidth(int width) {
        if (width != -1) {
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            layoutParams.width = width;
        }
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    /**
     * init never calls this, so the container keeps the layout's height unless code sets one.
     */
    public void setLayoutHeight(int layoutHeight) {
        if (layoutHeight != -1) {
            ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
            layoutParams.height = layoutHeight;
        }
    }

    public void setMaxLines(int lines){
        tvContent.setMaxLines(lines);
    }

    /**
     * Adds 0.5 before the cast to round non-negative results to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
