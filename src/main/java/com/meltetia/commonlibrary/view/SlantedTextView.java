package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner badge: a grey triangle in the view's top-right corner with its text written along the
 * slant, e.g. a job's "已下架" status on a list item.
 */
public class SlantedTextView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);

        // Turned 45 degrees about the centre, the diagonal runs horizontally and the triangle lies
        // above it; the text sits in the middle of that band.
        float diagonal = (float) Math.hypot(w, h);
        mTextPaint.setTextSize(diagonal / 7f);
        canvas.save();
        canvas.rotate(45, w / 2f, h / 2f);
        canvas.drawText(mText, w / 2f, h / 2f - diagonal / 7f, mTextPaint);
        canvas.restore();
    }
}
