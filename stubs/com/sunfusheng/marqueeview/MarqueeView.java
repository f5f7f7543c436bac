// Stand-in for MarqueeView (com.sunfusheng.marqueeview), written for this app: only the members it calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of notices one line at a time, each sliding up in turn. Not generic: the app's
 * Kotlin code names the type without a type argument.
 * XML: mvInterval (ms between notices), mvTextSize, mvTextColor, mvSingleLine.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * A fixed slide time in this stub; the library's MarqueeView takes it from its mvAnimDuration
     * attribute, which this stub does not read.
     */
    private static final int ANIM_DURATION_MS = 500;

    private final List<CharSequence> notices = new ArrayList<>();
    private final float textSizePx;
    private final int textColor;
    private final boolean singleLine;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        int interval = a.getInteger(R.styleable.MarqueeView_mvInterval, 3000);
        textSizePx = a.getDimension(R.styleable.MarqueeView_mvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = a.getColor(R.styleable.MarqueeView_mvTextColor, 0xFF333333);
        singleLine = a.getBoolean(R.styleable.MarqueeView_mvSingleLine, false);
        a.recycle();
        setFlipInterval(interval);
    }

    /** Replaces the notices with {@code list} and starts flipping through them from the first. */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        notices.clear();
        if (list != null) {
            notices.addAll(list);
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) {
            // Notices always slide in from the bottom here, while the library also offers other
            // directions through its mvDirection attribute.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION_MS);
            Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            out.setDuration(ANIM_DURATION_MS);
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
    }

    /** The notices now shown; empty before startWithList. */
    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TextView createTextView(final int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setText(notices.get(position));
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setSingleLine(singleLine);
        if (singleLine) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (TextView) v);
            }
        });
        return textView;
    }
}
