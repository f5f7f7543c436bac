// Stand-in for Android-PickerView 4.1 (com.contrarywind.view.WheelView), written for this app: only the members the pickers use.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits on the middle line between two dividers;
 * dragging moves the items, releasing snaps to the nearest one (a fling carries on a few items),
 * and tapping a line above or below the middle selects that item.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int minFlingVelocity;

    private int current;
    /** How far the items are dragged, in px; positive when dragged down (towards earlier items). */
    private float offset;
    private boolean cyclic;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private OnItemSelectedListener listener;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int indexAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> labels) {
        items.clear();
        if (labels != null) {
            items.addAll(labels);
        }
        current = items.isEmpty() ? 0 : Math.min(current, items.size() - 1);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            current = 0;
        } else {
            current = Math.max(0, Math.min(index, items.size() - 1));
        }
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float sp) {
        // Converts the size as sp, so the system font scale applies; the library's setTextSize
        // multiplies by display density instead.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Any positive multiplier is kept here; the library clamps it to between 1.0 and 4.0.
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String s : items) {
            widest = Math.max(widest, paint.measureText(s));
        }
        int w = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float textMiddle = (paint.descent() + paint.ascent()) / 2f;
        int n = items.size();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half && n > 0; i++) {
            int index = current + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * itemH + offset;
            float distance = Math.abs(y - centerY);
            paint.setColor(distance < itemH / 2 ? textColorCenter : textColorOut);
            CharSequence text = TextUtils.ellipsize(items.get(index), paint, availableWidth, TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), centerX, y - textMiddle, paint);
        }
        canvas.drawLine(getPaddingLeft(), centerY - itemH / 2, getWidth() - getPaddingRight(), centerY - itemH / 2, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemH / 2, getWidth() - getPaddingRight(), centerY + itemH / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                indexAtDown = current;
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset += dy;
                    carryOffset(itemH);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (!dragging) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    steps = Math.round((event.getY() - centerY) / itemH);
                } else {
                    steps = -Math.round(offset / itemH);
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        float vy = velocityTracker.getYVelocity();
                        if (Math.abs(vy) > minFlingVelocity) {
                            // A fling carries on by about a tenth of a second's travel.
                            steps -= Math.round(vy * 0.1f / itemH);
                        }
                    }
                }
                // Jumps straight to the target item, whereas the library scrolls there with an
                // animation.
                moveBy(steps);
                finishTouch();
                if (current != indexAtDown && listener != null) {
                    listener.onItemSelected(current);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                finishTouch();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Turns whole rows of drag into a change of the current item, stopping at the ends. */
    private void carryOffset(float itemH) {
        int n = items.size();
        while (offset >= itemH) {
            if (!cyclic && current == 0) {
                offset = Math.min(offset, itemH / 2);
                return;
            }
            current = (current - 1 + n) % n;
            offset -= itemH;
        }
        while (offset <= -itemH) {
            if (!cyclic && current == n - 1) {
                offset = Math.max(offset, -itemH / 2);
                return;
            }
            current = (current + 1) % n;
            offset += itemH;
        }
    }

    private void moveBy(int steps) {
        int n = items.size();
        int target = current + steps;
        if (cyclic) {
            target = ((target % n) + n) % n;
        } else {
            target = Math.max(0, Math.min(target, n - 1));
        }
        current = target;
        offset = 0;
        invalidate();
    }
}
