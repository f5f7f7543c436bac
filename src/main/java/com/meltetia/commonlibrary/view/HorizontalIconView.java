/*
 * A LinearLayout that inflates an icon-and-text layout into itself and reads its XML attributes in
 * init. Each attribute goes through the same public setter that callers can use later, so the XML
 * and the code take the same path. A size of -1 leaves the layout's own size, and a null icon
 * keeps the layout's image.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;

/**
 * 水平图标视图，图标+文字方式
 *
 */
public class HorizontalIconView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvName;

    public HorizontalIconView(Context context) {
        super(context);
        // No attribute set, so init gets null and every attribute falls back to its default below.
        init(context, null);
    }

    public HorizontalIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_icon_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalIconView);
        // The views can only be found after the inflate above has attached the layout to this
        // view.
        tvName = findViewById(R.id.tv_name);
        ivIcon = findViewById(R.id.iv_icon);
        setIcon(a.getDrawable(R.styleable.HorizontalIconView_hiv_icon));
        setName(a.getString(R.styleable.HorizontalIconView_hiv_name));
        setBold(a.getBoolean(R.styleable.HorizontalIconView_hiv_bold, false));
        setTextColor(a.getColor(R.styleable.HorizontalIconView_hiv_textColor, Color.parseColor("#333333")));
        // The default of 14 dp is turned into pixels here because setTextSize treats its argument
        // as pixels.
        setTextSize(a.getDimensionPixelSize(R.styleable.HorizontalIconView_hiv_textSize, dp2px(getContext(), 14)));
        setIconWidth(a.getDimensionPixelSize(R.styleable.HorizontalIconView_hiv_icon_width, -1));
        setIconHeight(a.getDimensionPixelSize(R.styleable.HorizontalIconView_hiv_icon_height, -1));
        // The attribute value becomes the text's start margin, which is the gap after the icon.
        setDrawablePadding(a.getDimensionPixelOffset(R.styleable.HorizontalIconView_hiv_drawablePaddingLeft, 0));
        a.recycle();
    }

    public void setDrawablePadding(int padding) {
        // The cast needs tv_name's parent in the inflated layout to be a LinearLayout.
        LayoutParams layoutParams = (LayoutParams) tvName.getLayoutParams();
        layoutParams.setMarginStart(padding);
        tvName.requestLayout();
    }

    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        }
    }

    public void setBold(boolean isBold) {
        tvName.getPaint().setFakeBoldText(isBold);
    }

    public void setName(String name) {
        // Null or empty text both show as "".
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    public void setIconWidth(int width) {
        if (width != -1) {
            ivIcon.getLayoutParams().width = width;
            ivIcon.requestLayout();
        }
    }

    public void setIconHeight(int height) {
        if (height != -1) {
            ivIcon.getLayoutParams().height = height;
            ivIcon.requestLayout();
        }
    }

    public void setTextColor(int color) {
        tvName.setTextColor(color);
    }

    public void setTextSize(float size) {
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * dp 转换成像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 15 dp at density 1.5 is
        // 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
