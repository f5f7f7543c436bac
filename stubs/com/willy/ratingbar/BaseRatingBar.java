// Stand-in for SimpleRatingBar (com.willy.ratingbar), written for this app: only the members it calls.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gb.meltetia.R;

/**
 * A row of stars showing a rating from 0 to numStars in steps of stepSize. A tap sets the rating
 * at the touched point (when clickable), a drag follows the finger (when scrollable); a tap on the
 * current rating clears it back to the minimum when clearRatingEnabled.
 * XML (srb_*): numStars, minimumStars, rating, stepSize, starWidth, starHeight, starPadding,
 * drawableEmpty, drawableFilled, isIndicator, clickable, scrollable, clearRatingEnabled.
 * Without drawables the stars are drawn as shapes.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int numStars;
    private float minimumStars;
    private float rating;
    private float stepSize;
    private int starWidth;
    private int starHeight;
    private int starPadding;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private boolean isIndicator;
    private boolean scrollable;
    private boolean clearRatingEnabled;
    private OnRatingChangeListener listener;
    private float ratingAtDown;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        numStars = Math.max(1, a.getInt(R.styleable.BaseRatingBar_srb_numStars, 5));
        minimumStars = Math.max(0, a.getFloat(R.styleable.BaseRatingBar_srb_minimumStars, 0));
        stepSize = a.getFloat(R.styleable.BaseRatingBar_srb_stepSize, 1f);
        if (stepSize <= 0) {
            stepSize = 1f;
        }
        starWidth = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, Math.round(24 * density));
        starHeight = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, Math.round(24 * density));
        starPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, Math.round(4 * density));
        emptyDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
        filledDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
        isIndicator = a.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
        scrollable = a.getBoolean(R.styleable.BaseRatingBar_srb_scrollable, true);
        clearRatingEnabled = a.getBoolean(R.styleable.BaseRatingBar_srb_clearRatingEnabled, true);
        setClickable(a.getBoolean(R.styleable.BaseRatingBar_srb_clickable, true));
        rating = clamp(a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0));
        a.recycle();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    private void setRating(float value, boolean fromUser) {
        float newRating = clamp(value);
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(minimumStars, Math.min(value, numStars));
    }

    /** The rating at x, rounded up to the next step. */
    private float ratingAt(float x) {
        float cell = starWidth + 2f * starPadding;
        float raw = (x - getPaddingLeft()) / cell;
        float stepped = (float) Math.ceil(raw / stepSize) * stepSize;
        return Math.max(stepped, stepSize);
    }

    /**
     * The stub is a single View whose width is numStars cells, each starWidth plus starPadding on
     * both sides. SimpleRatingBar's BaseRatingBar is a LinearLayout that holds one child view per
     * star.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = numStars * (starWidth + 2 * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = starHeight + 2 * starPadding + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ratingAtDown = rating;
                return isClickable() || scrollable;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    setRating(ratingAt(x), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isClickable()) {
                    float tapped = ratingAt(x);
                    if (clearRatingEnabled && tapped == ratingAtDown && rating == ratingAtDown) {
                        setRating(minimumStars, true);
                    } else {
                        setRating(tapped, true);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = starWidth + 2 * starPadding;
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * cell + starPadding;
            int top = getPaddingTop() + starPadding;
            float fill = Math.max(0f, Math.min(1f, rating - i));
            drawStar(canvas, left, top, false, 1f);
            if (fill > 0) {
                drawStar(canvas, left, top, true, fill);
            }
        }
    }

    private void drawStar(Canvas canvas, int left, int top, boolean filled, float fraction) {
        canvas.save();
        canvas.clipRect(left, top, left + starWidth * fraction, top + starHeight);
        Drawable d = filled ? filledDrawable : emptyDrawable;
        if (d != null) {
            d.setBounds(left, top, left + starWidth, top + starHeight);
            d.draw(canvas);
        } else {
            // Without srb_drawableEmpty or srb_drawableFilled, this stub draws a five-pointed star
            // path in fixed grey or orange. SimpleRatingBar instead falls back to star drawables
            // that ship with the library.
            paint.setColor(filled ? 0xFFFFB32E : 0xFFDDDDDD);
            starPath.reset();
            float cx = left + starWidth / 2f;
            float cy = top + starHeight / 2f;
            float outer = Math.min(starWidth, starHeight) / 2f;
            float inner = outer * 0.4f;
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? outer : inner;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (k == 0) {
                    starPath.moveTo(px, py);
                } else {
                    starPath.lineTo(px, py);
                }
            }
            starPath.close();
            canvas.drawPath(starPath, paint);
        }
        canvas.restore();
    }
}
