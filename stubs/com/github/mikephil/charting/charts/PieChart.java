// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this app: only the members FriendHostActivity calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the slices of its PieData as arcs from the rotation angle on, clockwise, with an optional
 * hole, a translucent ring around the hole, centre text, values (inside the slices or outside on
 * a leader line), a legend and a description. Dragging turns the pie when rotation is enabled; a
 * tap highlights the slice under it (moved out by the data set's selection shift).
 */
public class PieChart extends View {

    private static final float HOLE_RADIUS_PERCENT = 50f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final int touchSlop;

    private PieData data;
    private boolean usePercentValues;
    private float[] extraOffsetsDp = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    private CharSequence centerText = "";
    private float centerTextSizePx;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private String noDataText = "No chart data available.";
    private float rotationAngle = 270f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private int highlighted = -1;
    private float phase = 1f;

    private float centerX;
    private float centerY;
    private float radius;
    private float downX;
    private float downY;
    private float touchStartAngle;
    private boolean rotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextSizePx = sp(12);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Values are drawn as percentages of the total instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsetsDp = new float[]{left, top, right, bottom};
    }

    /** Kept for a fling of the pie; this stand-in turns the pie only while it is dragged. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    /** Size in sp. */
    public void setCenterTextSize(float size) {
        centerTextSizePx = sp(size);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360) + 360) % 360;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Highlights the slices whose index is a highlight's x; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is used; MPAndroidChart highlights every entry in the array.
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    /** Lets the slices grow from nothing to their full size over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        phase = 0f;
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private List<PieEntry> entries() {
        return data == null || data.getDataSet() == null ? null : data.getDataSet().getEntries();
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<PieEntry> entries = entries();
        if (entries == null || entries.isEmpty() || total(entries) == 0) {
            textPaint.setColor(0xFFF7BD3E);
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float left = getPaddingLeft() + dp(extraOffsetsDp[0]);
        float top = getPaddingTop() + dp(extraOffsetsDp[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsetsDp[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsetsDp[3]);
        float legendBand = legend.isEnabled() && !legend.isDrawInsideEnabled() ? legendHeight(entries) : 0;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendBand;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            bottom -= legendBand;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = dp(set.getSelectionShift());
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        float half = Math.min(right - left, bottom - top) / 2;
        // Leaves room for the leader lines and their text when values go outside.
        radius = Math.max(0, (outside ? half / (1 + set.getValueLinePart1Length()) - sp(set.getValueTextSize()) : half) - shift);

        float total = total(entries);
        float angle = rotationAngle;
        float gap = set.getSliceSpace() > 0 && radius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phase;
            float middle = (float) Math.toRadians(angle + sweep / 2);
            // The highlighted slice is moved outward by the shift here; MPAndroidChart instead
            // draws it with its radius grown by the shift.
            float dx = i == highlighted ? (float) Math.cos(middle) * shift : 0;
            float dy = i == highlighted ? (float) Math.sin(middle) * shift : 0;
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            slicePaint.setColor(set.getColor(i));
            slicePaint.setAlpha(255);
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, slicePaint);
            angle += sweep;
        }

        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            slicePaint.setAlpha(Color.alpha(holeColor));
            canvas.drawCircle(centerX, centerY, radius * HOLE_RADIUS_PERCENT / 100f, slicePaint);
            if (drawCenterText && !TextUtils.isEmpty(centerText)) {
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(centerTextSizePx);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(centerText.toString(), centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }

        drawValues(canvas, set, entries, total, outside);
        if (legend.isEnabled()) {
            drawLegend(canvas, set, entries, left, top - legendBand, right, bottom + legendBand);
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), textPaint);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total, boolean outside) {
        ValueFormatter formatter = set.getValueFormatter();
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(sp(set.getValueTextSize()));
        linePaint.setColor(set.getValueLineColor());
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phase;
            double middle = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
            // Value and label share one string in the value text style here; MPAndroidChart draws
            // the entry label as separate text with its own colour and size.
            if (!TextUtils.isEmpty(entry.getLabel())) {
                text = text + " " + entry.getLabel();
            }
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            if (outside) {
                float startR = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bendR = radius * (1 + set.getValueLinePart1Length());
                float x1 = centerX + cos * startR;
                float y1 = centerY + sin * startR;
                float x2 = centerX + cos * bendR;
                float y2 = centerY + sin * bendR;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                canvas.drawLine(x1, y1, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x3, y2, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (cos >= 0 ? dp(4) : -dp(4)), y2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            } else {
                float r = drawHole ? radius * (1 + HOLE_RADIUS_PERCENT / 100f) / 2 : radius * 0.7f;
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, centerX + cos * r, centerY + sin * r - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }

    private float legendHeight(List<PieEntry> entries) {
        float line = sp(11) * 1.6f;
        return legend.getOrientation() == Legend.LegendOrientation.VERTICAL ? line * entries.size() : line;
    }

    /** One colour square and label per slice, in a row or a column at the legend's alignment. */
    private void drawLegend(Canvas canvas, PieDataSet set, List<PieEntry> entries, float left, float top, float right, float bottom) {
        textPaint.setTextSize(sp(11));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = sp(8);
        float space = dp(6);
        float line = sp(11) * 1.6f;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[entries.size()];
        float rowWidth = 0;
        float colWidth = 0;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            widths[i] = box + space + textPaint.measureText(label);
            rowWidth += widths[i] + (i > 0 ? space * 2 : 0);
            colWidth = Math.max(colWidth, widths[i]);
        }
        float blockWidth = vertical ? colWidth : rowWidth;
        float blockHeight = vertical ? line * entries.size() : line;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (left + right - blockWidth) / 2;
                break;
            case RIGHT:
                x = right - blockWidth;
                break;
            default:
                x = left;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = top;
                break;
            case CENTER:
                y = (top + bottom - blockHeight) / 2;
                break;
            default:
                y = bottom - blockHeight;
        }
        boolean rtl = legend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        float cursor = rtl && !vertical ? x + blockWidth : x;
        for (int i = 0; i < entries.size(); i++) {
            float itemX = vertical ? x : (rtl ? cursor - widths[i] : cursor);
            float itemY = vertical ? y + i * line : y;
            float mid = itemY + line / 2;
            slicePaint.setColor(set.getColor(i));
            slicePaint.setAlpha(255);
            canvas.drawRect(itemX, mid - box / 2, itemX + box, mid + box / 2, slicePaint);
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, itemX + box + space, mid - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            if (!vertical) {
                cursor += rtl ? -(widths[i] + space * 2) : widths[i] + space * 2;
            }
        }
    }

    private float angleAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return (float) ((degrees + 360) % 360);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<PieEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                rotating = false;
                touchStartAngle = angleAt(x, y) - rotationAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && (rotating || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    rotating = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setRotationAngle(angleAt(x, y) - touchStartAngle);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!rotating && highlightPerTapEnabled) {
                    int index = sliceAt(entries, x, y);
                    highlighted = index == highlighted ? -1 : index;
                    invalidate();
                }
                if (!rotating) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int sliceAt(List<PieEntry> entries, float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius || (drawHole && distance < radius * HOLE_RADIUS_PERCENT / 100f)) {
            return -1;
        }
        float total = total(entries);
        float relative = ((angleAt(x, y) - rotationAngle) % 360 + 360) % 360;
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (relative >= start && relative < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
