package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.meltetia.commonlibrary.R;

/**
 * Button whose background is drawn from its csb_* attributes instead of a drawable file: a
 * rectangle with csb_cornerRadius corners (or an oval), filled with csb_fillColor and outlined
 * with csb_strokeWidth of csb_strokeColor. While pressed it is filled with csb_pressedColor, or,
 * when that is not set, with the fill colour darkened. Text is centred unless the layout gives a
 * gravity. Screens recolour it at runtime with setFillColor (a status tag, a submit button that
 * turns grey while disabled).
 */
public class CommonShapeButton extends AppCompatTextView {

    private static final int SHAPE_OVAL = 1;

    private int mFillColor;
    private int mPressedColor;
    private boolean mHasPressedColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private float mCornerRadius;
    private int mShapeMode;

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeButton);
        mFillColor = a.getColor(R.styleable.CommonShapeButton_csb_fillColor, Color.TRANSPARENT);
        mHasPressedColor = a.hasValue(R.styleable.CommonShapeButton_csb_pressedColor);
        mPressedColor = a.getColor(R.styleable.CommonShapeButton_csb_pressedColor, Color.TRANSPARENT);
        mStrokeColor = a.getColor(R.styleable.CommonShapeButton_csb_strokeColor, Color.TRANSPARENT);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.CommonShapeButton_csb_strokeWidth, 0);
        mCornerRadius = a.getDimension(R.styleable.CommonShapeButton_csb_cornerRadius, 0);
        mShapeMode = a.getInt(R.styleable.CommonShapeButton_csb_shapeMode, 0);
        a.recycle();
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        setClickable(true);
        updateBackground();
    }

    /**
     * Replaces the fill colour and redraws. Without a csb_pressedColor the pressed fill follows
     * the new colour.
     */
    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        updateBackground();
    }

    private void updateBackground() {
        int pressed = mHasPressedColor ? mPressedColor : darker(mFillColor);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressed));
        background.addState(new int[]{}, shape(mFillColor));
        setBackground(background);
    }

    private GradientDrawable shape(int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        if (mShapeMode == SHAPE_OVAL) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(mCornerRadius);
        }
        drawable.setColor(fillColor);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        return drawable;
    }

    /** The same colour and alpha with each channel at 80 %, e.g. #FF7B1C gives #CC6216. */
    static int darker(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}
