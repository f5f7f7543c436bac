/*
 * Builds a compound view that stacks an icon above a text label, inflated from a layout resource
 * into this LinearLayout. Both constructors go through init, which reads the VerticalIconView
 * styleable attributes and passes each value to the public setters, so XML and code share one
 * path. The icon-size and label-margin setters treat -1 as "leave unchanged", and setIcon ignores
 * null, keeping the current image.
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

public class VerticalIconView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvName;

    public VerticalIconView(Context context) {
        super(context);
        init(context, null);
    }

    public VerticalIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation with attachToRoot true must come first, because findViewById below only finds
        // the children once they are attached.
        LayoutInflater.from(context).inflate(R.layout.widget_vertical_icon_view, this, true);

        // When attrs is null, as from the one-argument constructor, no attribute is present, so
        // every getter below returns its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalIconView);
        tvName = findViewById(R.id.tv_name);
        ivIcon = findViewById(R.id.iv_icon);

        setIcon(ta.getDrawable(R.styleable.VerticalIconView_viv_icon));
        setName(ta.getString(R.styleable.VerticalIconView_viv_name));
        setNameMarginTopSize(ta.getDimensionPixelSize(R.styleable.VerticalIconView_viv_name_margin_top_size,
                (int) getResources().getDimension(R.dimen.dp_5)));
        setTextColor(ta.getColor(R.styleable.VerticalIconView_viv_textColor,
                Color.parseColor("#333333")));
        setTextSize(ta.getDimensionPixelSize(R.styleable.VerticalIconView_viv_textSize,
                VerticalIconView.dp2px(getContext(), 14)));
        // A default of -1 makes setIconWidth and setIconHeight skip the change when the attribute
        // is absent.
        setIconWidth(ta.getDimensionPixelSize(R.styleable.VerticalIconView_viv_icon_width, -1));
        setIconHeight(ta.getDimensionPixelSize(R.styleable.VerticalIconView_viv_icon_height, -1));

        ta.recycle();
    }

    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        }
    }

    public ImageView getImageView() {
        return ivIcon;
    }

    public void setName(String name) {
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    public void setNameMarginTopSize(int top) {
        if (top == -1) {
            return;
        }
        // The cast requires the label's params to be LinearLayout params, otherwise it throws
        // ClassCastException.
        LayoutParams params = (LayoutParams) tvName.getLayoutParams();
        params.topMargin = top;
        tvName.setLayoutParams(params);
    }

    public TextView getTextView() {
        return tvName;
    }

    public void setIconWidth(int width) {
        if (width != -1) {
            // Because -1 is also MATCH_PARENT, this method cannot set a match-parent width (the
            // same holds for height).
            ivIcon.getLayoutParams().width = width;
        }
    }

    public void setIconHeight(int height) {
        if (height != -1) {
            ivIcon.getLayoutParams().height = height;
        }
    }

    public void setTextColor(int textColor) {
        tvName.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        // The size is applied in pixels, matching the pixel values from getDimensionPixelSize and
        // dp2px.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest; for example, 14 dp at density 2.625 gives 36.75 + 0.5 =
        // 37.25, which truncates to 37.
        return (int) (dpValue * scale + 0.5f);
    }

}
