/*
 * A settings-style row: it inflates widget_item_view, then applies the ItemLayout attributes in a
 * fixed order through its public setters. The left icon's visibility comes only from a flag, and
 * the icon image is set separately. The right arrow is handled in one of two ways: when
 * il_gone_right_arrow is given it is shown or made GONE and the right text is aligned to the
 * parent's right edge; otherwise il_show_arrow shows it or makes it INVISIBLE. Height, width and
 * background setters take -1 as "leave unchanged".
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;

/**
 * A settings-style row from widget_item_view: an optional left icon, a title, an optional center
 * text, right text and a right arrow. Background and size setters treat -1 as "leave as is".
 */
public class ItemLayout extends RelativeLayout {
    private RelativeLayout rlContainer;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvCenter;
    private ImageView ivArrow;
    private View vLine;

    public ItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_item_view, this, true);
        rlContainer = findViewById(R.id.rl_container);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        ivArrow = findViewById(R.id.iv_arrow);
        tvRight = findViewById(R.id.tv_right);
        tvCenter = findViewById(R.id.tv_center);
        vLine = findViewById(R.id.v_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        boolean showLeftIcon = a.getBoolean(R.styleable.ItemLayout_il_show_left_icon, false);

        // Without the attribute the row is 48dp high, converted to pixels by dp2px.
        setLayoutHeight(a.getDimensionPixelSize(R.styleable.ItemLayout_il_layout_height, dp2px(getContext(), 48)));
        // -1 keeps the background from the layout; a given value is a resource id, not a color.
        setBackground(a.getResourceId(R.styleable.ItemLayout_il_background, -1));
        showBottomLine(a.getBoolean(R.styleable.ItemLayout_il_show_bottom_line, true));
        // Visibility depends only on this flag; setIcon below changes the image but never shows a
        // hidden icon.
        ivIcon.setVisibility(showLeftIcon ? VISIBLE : GONE);
        setIcon(a.getDrawable(R.styleable.ItemLayout_il_left_icon));
        setTitle(a.getString(R.styleable.ItemLayout_il_title));
        setTitleBold(a.getBoolean(R.styleable.ItemLayout_il_title_bold, false));
        setTitleWidth(a.getDimensionPixelSize(R.styleable.ItemLayout_il_title_width, -1));
        setTitleTextColor(a.getColor(R.styleable.ItemLayout_il_title_color, Color.parseColor("#DE000000")));
        setTitleTextSize(a.getDimension(R.styleable.ItemLayout_il_title_textSize, getResources().getDimension(R.dimen.sp_14)));
        setCenterTextSize(a.getDimension(R.styleable.ItemLayout_il_center_textSize, getResources().getDimension(R.dimen.sp_14)));
        setCenterText(a.getString(R.styleable.ItemLayout_il_center_text));
        setCenterTextColor(a.getColor(R.styleable.ItemLayout_il_center_text_color, Color.parseColor("#DE000000")));
        // A null result, when the attribute is absent, leaves the layout's right text in place.
        setRightText(a.getString(R.styleable.ItemLayout_il_right_text));
        setRightTextColor(a.getColor(R.styleable.ItemLayout_il_right_text_color, Color.parseColor("#DE000000")));
        setArrowIcon(a.getDrawable(R.styleable.ItemLayout_il_arrow_icon));
        // Presence, not value, picks the branch: with il_gone_right_arrow="false" the arrow stays
        // visible but the right text is still aligned to the parent's right.
        if (a.hasValue(R.styleable.ItemLayout_il_gone_right_arrow)) {
            ivArrow.setVisibility(a.getBoolean(R.styleable.ItemLayout_il_gone_right_arrow, false) ? GONE : VISIBLE);
            // The cast needs tvRight's parent to be a RelativeLayout; setLayoutParams then makes
            // the new rule take effect.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvRight.setLayoutParams(rlp);
        } else {
            showArrowRight(a.getBoolean(R.styleable.ItemLayout_il_show_arrow, true));
        }

        a.recycle();
    }

    public void setArrowIcon(Drawable drawable) {
        if (null != drawable) {
            ivArrow.setImageDrawable(drawable);
        }
    }

    public void showBottomLine(boolean show) {
        vLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * INVISIBLE keeps the arrow's space, so the right text keeps its position when the arrow is
     * hidden.
     */
    public void showArrowRight(boolean show) {
        ivArrow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setIcon(Drawable drawable) {
        if (null != drawable) {
            ivIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Overloads View.setBackground(Drawable) with a resource id; -1 skips the call.
     */
    public void setBackground(int background) {
        if (background != -1) {
            rlContainer.setBackgroundResource(background);
        }
    }

    /**
     * Edits the params in place; since MATCH_PARENT is also -1, it cannot be set through this
     * method.
     */
    public void setLayoutHeight(int layoutHeight) {
        if (layoutHeight != -1) {
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
            layoutParams.height = layoutHeight;
        }
    }

    /**
     * Null becomes an empty string, so a missing title clears the layout's text.
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleBold(boolean bold) {
        // Fake bold thickens the strokes of the current typeface rather than switching to a bold
        // font.
        tvTitle.getPaint().setFakeBoldText(bold);
    }

    public void setTitleWidth(int titleWidth) {
        if (titleWidth != -1) {
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            layoutParams.width = titleWidth;
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        tvTitle.setTextColor(titleTextColor);
    }

    public void setTitleTextSize(float titleTextSize) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    /**
     * Only null is ignored; an empty string clears the right text, and its visibility is never
     * changed here.
     */
    public void setRightText(CharSequence rightText) {
        if (null != rightText) {
            tvRight.setText(rightText);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        tvRight.setTextColor(rightTextColor);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    /**
     * Null or empty text hides the view but keeps its previous text.
     */
    public void setCenterText(CharSequence centerText) {
        if (!TextUtils.isEmpty(centerText)) {
            tvCenter.setText(centerText);
            tvCenter.setVisibility(View.VISIBLE);
        } else {
            tvCenter.setVisibility(View.GONE);
        }

    }

    public void setCenterTextColor(int centerTextColor) {
        tvCenter.setTextColor(centerTextColor);
    }

    /**
     * Sizes are in pixels, matching the getDimension values passed from init.
     */
    public void setCenterTextSize(float centerTextSize) {
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }


}
