// Stand-in for AndroidTagView (co.lujun.androidtagview), written for this app: only the members it calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Shows each string as a rounded tag, wrapping onto new lines (over Flexbox).
 * XML: horizontal_interval, vertical_interval, container_background_color, container_border_color,
 * container_border_width, container_border_radius, container_max_lines, tag_text_size,
 * tag_text_color, tag_background_color, tag_border_color, tag_border_width, tag_corner_radius,
 * tag_horizontal_padding, tag_vertical_padding, tag_theme (none uses the tag_* colours).
 */
public class TagContainerLayout extends FlexboxLayout {

    private static final int THEME_NONE = -1;
    private static final int THEME_RANDOM = 0;
    private static final int THEME_PURE_CYAN = 1;
    private static final int THEME_PURE_TEAL = 2;
    /** Background, border and text colour for the random theme, one set per tag in turn. */
    private static final int[][] RANDOM_COLORS = {
            {0xFFFFF1E6, 0xFFFF7B1C, 0xFFFF7B1C},
            {0xFFE6F4FF, 0xFF2E8BE6, 0xFF2E8BE6},
            {0xFFE8F7EE, 0xFF2EA85A, 0xFF2EA85A},
            {0xFFFDEBEC, 0xFFE5484D, 0xFFE5484D}};

    private final int horizontalInterval;
    private final int verticalInterval;
    private final float tagTextSizePx;
    private final int tagTextColor;
    private final int tagBackgroundColor;
    private final int tagBorderColor;
    private final int tagBorderWidth;
    private final float tagCornerRadius;
    private final int tagHorizontalPadding;
    private final int tagVerticalPadding;
    private final int theme;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagContainerLayout);
        horizontalInterval = a.getDimensionPixelSize(R.styleable.TagContainerLayout_horizontal_interval, Math.round(5 * density));
        verticalInterval = a.getDimensionPixelSize(R.styleable.TagContainerLayout_vertical_interval, Math.round(5 * density));
        GradientDrawable container = new GradientDrawable();
        container.setColor(a.getColor(R.styleable.TagContainerLayout_container_background_color, 0x11FF0000));
        container.setStroke(a.getDimensionPixelSize(R.styleable.TagContainerLayout_container_border_width, Math.round(0.5f * density)),
                a.getColor(R.styleable.TagContainerLayout_container_border_color, 0x22FF0000));
        container.setCornerRadius(a.getDimension(R.styleable.TagContainerLayout_container_border_radius, 10 * density));
        setBackground(container);
        int maxLines = a.getInt(R.styleable.TagContainerLayout_container_max_lines, 0);
        tagTextSizePx = a.getDimension(R.styleable.TagContainerLayout_tag_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        tagTextColor = a.getColor(R.styleable.TagContainerLayout_tag_text_color, 0xFF666666);
        tagBackgroundColor = a.getColor(R.styleable.TagContainerLayout_tag_background_color, 0xFFF5F5F5);
        tagBorderColor = a.getColor(R.styleable.TagContainerLayout_tag_border_color, 0xFFDDDDDD);
        tagBorderWidth = a.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_border_width, Math.round(0.5f * density));
        tagCornerRadius = a.getDimension(R.styleable.TagContainerLayout_tag_corner_radius, 15 * density);
        tagHorizontalPadding = a.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_horizontal_padding, Math.round(10 * density));
        tagVerticalPadding = a.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_vertical_padding, Math.round(6 * density));
        theme = a.getInt(R.styleable.TagContainerLayout_tag_theme, THEME_NONE);
        a.recycle();
        setFlexWrap(FlexWrap.WRAP);
        if (maxLines > 0) {
            setMaxLine(maxLines);
        }
    }

    /** Replaces the tags shown with one tag per string. */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            addView(createTag(tags.get(i), i));
        }
    }

    private TextView createTag(String text, int position) {
        int background = tagBackgroundColor;
        int border = tagBorderColor;
        int textColor = tagTextColor;
        if (theme == THEME_PURE_CYAN) {
            background = 0xFFE0F7FA;
            border = textColor = 0xFF00ACC1;
        } else if (theme == THEME_PURE_TEAL) {
            background = 0xFFE0F2F1;
            border = textColor = 0xFF00897B;
        } else if (theme == THEME_RANDOM) {
            // This stub's random theme cycles a fixed four-set list by tag position, so the fifth
            // tag reuses the first set; the library picks its colours at random.
            int[] set = RANDOM_COLORS[position % RANDOM_COLORS.length];
            background = set[0];
            border = set[1];
            textColor = set[2];
        }
        // Each tag is a plain single-line TextView with no click or remove handling, unlike the
        // library, which builds its own tag views.
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setTextColor(textColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSizePx);
        tag.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setStroke(tagBorderWidth, border);
        shape.setCornerRadius(tagCornerRadius);
        tag.setBackground(shape);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, horizontalInterval, verticalInterval);
        tag.setLayoutParams(lp);
        return tag;
    }
}
