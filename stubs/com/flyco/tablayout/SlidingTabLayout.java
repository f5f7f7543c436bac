// Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this app: only the members it calls.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;

/**
 * A row of tab titles over a ViewPager, with an indicator under the selected one that follows the
 * pages as they are swiped. Tapping a tab shows its page.
 * XML (tl_*): indicator colour/height/width/corner radius/bottom margin, indicator as wide as the
 * title, underline colour/height, tab padding, equal tab widths, fixed tab width, text size,
 * selected and unselected text colours, bold text (none, selected tab, all tabs).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int BOLD_NONE = 0;
    private static final int BOLD_SELECT = 1;
    private static final int BOLD_BOTH = 2;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private final float indicatorHeight;
    private final float indicatorWidth;
    private final float indicatorCornerRadius;
    private final float indicatorMarginBottom;
    private final boolean indicatorWidthEqualTitle;
    private final float underlineHeight;
    private final float tabPadding;
    private final boolean tabSpaceEqual;
    private final float tabWidth;
    private final float textSizePx;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final int textBold;

    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xFFFF7B1C));
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        indicatorCornerRadius = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        indicatorMarginBottom = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0);
        indicatorWidthEqualTitle = a.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);
        underlinePaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_underline_color, 0xFFE5E5E5));
        underlineHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        tabWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, -1);
        tabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding,
                tabSpaceEqual || tabWidth > 0 ? 0 : dp(20));
        textSizePx = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF333333);
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF999999);
        textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, BOLD_NONE);
        a.recycle();
    }

    /** One tab per title; titles.length must equal the pager's page count. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        currentTab = vp.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        tab.setOnClickListener(v -> {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && position < adapter.getCount()) {
                viewPager.setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams lp;
        if (tabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        } else if (tabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        tabsContainer.addView(tab, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            boolean bold = textBold == BOLD_BOTH || (textBold == BOLD_SELECT && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the selected tab in view as the pages move.
            int target = (int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (underlineHeight > 0) {
            // The underline always runs along the bottom; FlycoTabLayout also reads
            // tl_underline_gravity to put it at the top.
            canvas.drawRect(getScrollX(), height - underlineHeight, getScrollX() + getWidth(), height, underlinePaint);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float width = right - left;
        float wanted = width;
        if (indicatorWidth > 0) {
            wanted = indicatorWidth;
        } else if (indicatorWidthEqualTitle) {
            TextView t = (TextView) tab;
            wanted = t.getPaint().measureText(t.getText().toString());
        }
        float center = left + width / 2;
        // The indicator likewise always sits at the bottom as a plain bar. FlycoTabLayout also
        // offers tl_indicator_gravity, side and top margins, and other indicator styles.
        float bottom = height - indicatorMarginBottom;
        indicatorRect.set(center - wanted / 2, bottom - indicatorHeight, center + wanted / 2, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
