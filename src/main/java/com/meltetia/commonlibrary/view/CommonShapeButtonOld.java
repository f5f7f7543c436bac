/*
 * Reads the csb_* attributes once in the three-argument constructor and builds two
 * GradientDrawables through shape(); the two differ only in fill. It installs them as a
 * pressed/default StateListDrawable. No field keeps the colours, so the background stays as built.
 */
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
 * The earlier shape button, still used by older screens and dialogs: its rounded (or oval)
 * background is drawn once from the same csb_* attributes as CommonShapeButton (fill, stroke,
 * corner radius, pressed fill) and cannot be recoloured afterwards.
 */
public class CommonShapeButtonOld extends AppCompatTextView {

    public CommonShapeButtonOld(Context context) {
        this(context, null);
    }

    public CommonShapeButtonOld(Context context, AttributeSet attrs) {
        // Passing textViewStyle gives the theme's text view style, as a plain TextView would get.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonShapeButtonOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed here, so csb_* values come from the layout tag and theme, not
        // from the text view style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeButtonOld);
        int fillColor = a.getColor(R.styleable.CommonShapeButtonOld_csb_fillColor, Color.TRANSPARENT);
        // Without csb_pressedColor the pressed fill is CommonShapeButton.darker applied to the
        // fill colour.
        int pressedColor = a.getColor(R.styleable.CommonShapeButtonOld_csb_pressedColor,
                CommonShapeButton.darker(fillColor));
        int strokeColor = a.getColor(R.styleable.CommonShapeButtonOld_csb_strokeColor, Color.TRANSPARENT);
        // A width of 0, the default, means shape() sets no stroke at all, so a stroke colour alone
        // draws nothing.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.CommonShapeButtonOld_csb_strokeWidth, 0);
        float cornerRadius = a.getDimension(R.styleable.CommonShapeButtonOld_csb_cornerRadius, 0);
        // Only shapeMode 1 gives an oval; 0 and any other value give a rectangle.
        boolean oval = a.getInt(R.styleable.CommonShapeButtonOld_csb_shapeMode, 0) == 1;
        // Every read must come before recycle; the TypedArray may not be used afterwards.
        a.recycle();

        StateListDrawable background = new StateListDrawable();
        // The pressed state has to be added first: StateListDrawable takes the first matching
        // entry, and the empty set below matches every state.
        background.addState(new int[]{android.R.attr.state_pressed},
                shape(pressedColor, strokeColor, strokeWidth, cornerRadius, oval));
        background.addState(new int[]{}, shape(fillColor, strokeColor, strokeWidth, cornerRadius, oval));
        setBackground(background);
        // TOP|START is TextView's default, so an unset gravity becomes CENTER; a gravity given
        // explicitly as top|start is replaced too.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        // Clickable so the view enters the pressed state and shows the pressed fill even with no
        // click listener.
        setClickable(true);
    }

    private static GradientDrawable shape(int fillColor, int strokeColor, int strokeWidth,
                                          float cornerRadius, boolean oval) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // The corner radius is ignored for ovals.
        if (!oval) {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
