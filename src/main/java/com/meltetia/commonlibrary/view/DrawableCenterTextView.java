/*
 * Centres the text of a TextView together with one compound drawable by moving the canvas before
 * the normal text drawing. It checks the left drawable first, then the top, then the right, and
 * handles only the first one it finds. For a right drawable it can also resize the image from the
 * dctv_drawableWidth/Height attributes.
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;

public class DrawableCenterTextView extends TextView {
    /**
     * Reused in every onDraw for the text bounds, so no Rect is allocated while drawing.
     */
    private Rect rect;
    /**
     * -1 when the attribute is absent; both sizes are used only for the right drawable.
     */
    private int drawableWidth;
    private int drawableHeight;

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        drawableWidth = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_dctv_drawableWidth, -1);
        drawableHeight = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_dctv_drawableHeight, -1);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // drawableLeft
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // E.g. width 200, text 80, icon 24, padding 8 gives a body of 112 and a shift of 44.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else {
            // drawableTop
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
                // Uses the height of the glyph bounds, not the line height, so the vertical shift
                // depends on the characters shown.
                float textHeight = rect.height();
                int drawablePadding = getCompoundDrawablePadding();
                int drawableHeight = drawableTop.getIntrinsicHeight();
                float bodyHeight = textHeight + drawableHeight + drawablePadding;
                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            } else {
                // drawableRight
                Drawable drawableRight = drawables[2];
                if (drawableRight != null) {
                    setDrawableRightSize(drawableRight, drawableWidth, drawableHeight);
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    // Uses the attribute width only when both sizes are set, the same rule
                    // setDrawableRightSize follows before it changes the bounds.
                    int drawableWidth = (this.drawableWidth != -1 && this.drawableHeight != -1)
                            ? this.drawableWidth : drawableRight.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;

                    // Right padding takes up the spare width, so text and icon sit packed at the
                    // left; this also sets the left, top and bottom padding to 0, and the
                    // translate then moves the block to the centre.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            }
        }

        super.onDraw(canvas);
    }

    /**
     * 对图片大小进行自定义
     */
    public void setDrawableRightSize(Drawable drawableRight, int width, int height) {
        if (drawableRight != null) {
            // Does nothing unless both sizes are given.
            if (width != -1 && height != -1)
                drawableRight.setBounds(0, 0, width, height);
        }
    }

}
