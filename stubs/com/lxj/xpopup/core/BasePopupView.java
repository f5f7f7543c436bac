// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup: a full-size layer added over the activity's content when shown and removed when
 * dismissed. Its content (the layout of getImplLayoutId, inflated on the first show, then
 * onCreate) sits in a box placed by the popup kind; the rest of the layer is the shadow.
 * show() takes effect on the next main-thread turn, so settings made right after it still reach
 * onCreate. Lifecycle: onCreate (once), onShow, doAfterShow (after the show animation),
 * onDismiss (after the dismiss animation, while still attached).
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int DISMISSED = 0;
    private static final int SHOWING = 1;
    private static final int SHOWN = 2;
    private static final int DISMISSING = 3;
    private static final int SHADOW = 0x80000000;
    private static final long DEFAULT_DURATION = 250;

    public PopupInfo popupInfo = new PopupInfo();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout implContainer;
    private int status = DISMISSED;
    private PopupAnimator animator;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The content layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content layout is inflated; findViewById works from here on. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    /** Upper bound of the content's width in px; 0 for none. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Exact width of the content in px; 0 to take the layout's own. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Used unless the builder gave a custom animator: a fade. */
    protected PopupAnimator getPopupAnimator() {
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(DEFAULT_DURATION);
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(DEFAULT_DURATION);
        return new PopupAnimator(in, out);
    }

    /** Places the layer in the host and the content in the layer: centred by default. */
    protected void place(ViewGroup host, LayoutParams layer, LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    /** True from show() until the dismissal has finished. */
    public boolean isShow() {
        return status != DISMISSED;
    }

    public BasePopupView show() {
        if (status != DISMISSED) return this;
        if (activity() == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        status = SHOWING;
        handler.post(showTask);
        return this;
    }

    public void dismiss() {
        if (status == DISMISSED || status == DISMISSING) return;
        handler.removeCallbacks(showTask);
        handler.removeCallbacks(afterShowTask);
        if (getParent() == null) {
            // Dismissed before it reached the screen.
            status = DISMISSED;
            return;
        }
        status = DISMISSING;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        long duration = animator.animateDismiss(implContainer);
        if (duration == 0) {
            afterDismissTask.run();
        } else {
            handler.postDelayed(afterDismissTask, duration);
        }
    }

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            Activity activity = activity();
            if (activity == null || activity.isFinishing()) {
                status = DISMISSED;
                return;
            }
            if (implContainer == null) {
                implContainer = new ImplContainer(getContext());
                addView(implContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                if (getImplLayoutId() != 0) {
                    LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
                }
                onCreate();
            }
            ViewGroup host = activity.findViewById(android.R.id.content);
            LayoutParams layer = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LayoutParams content = (LayoutParams) implContainer.getLayoutParams();
            place(host, layer, content);
            implContainer.setLayoutParams(content);
            setBackgroundColor(popupInfo.hasShadowBg ? SHADOW : Color.TRANSPARENT);
            animator = popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
            host.addView(BasePopupView.this, layer);
            if (popupInfo.dismissOnBackPressed && activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        dismiss();
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
            onShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onShow();
            }
            long duration = animator.animateShow(implContainer);
            if (duration == 0) {
                afterShowTask.run();
            } else {
                handler.postDelayed(afterShowTask, duration);
            }
        }
    };

    private final Runnable afterShowTask = new Runnable() {
        @Override
        public void run() {
            status = SHOWN;
            doAfterShow();
        }
    };

    private final Runnable afterDismissTask = new Runnable() {
        @Override
        public void run() {
            onDismiss();
            implContainer.clearAnimation();
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(BasePopupView.this);
            }
            status = DISMISSED;
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onDismiss();
            }
        }
    };

    /** The layer takes every touch; a tap outside the content dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && implContainer != null) {
            Rect content = new Rect();
            implContainer.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }

    /** Holds the content and keeps it within getPopupWidth/Height and getMaxWidth/Height. */
    private final class ImplContainer extends FrameLayout {
        ImplContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = limit(widthMeasureSpec, getPopupWidth(), getMaxWidth());
            int height = limit(heightMeasureSpec, getPopupHeight(), getMaxHeight());
            super.onMeasure(width, height);
            // content laid out wider or taller than the limits is held to them
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getMeasuredWidth() > getMeasuredWidth() || child.getMeasuredHeight() > getMeasuredHeight()) {
                    child.measure(MeasureSpec.makeMeasureSpec(Math.min(child.getMeasuredWidth(), getMeasuredWidth()), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.min(child.getMeasuredHeight(), getMeasuredHeight()), MeasureSpec.EXACTLY));
                }
            }
        }

        private int limit(int spec, int exact, int max) {
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            int mode = MeasureSpec.getMode(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
