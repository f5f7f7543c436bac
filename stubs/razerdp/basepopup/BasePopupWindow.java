// Stand-in for BasePopup 2.x (razerdp.basepopup), written for this app: only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup window over android.widget.PopupWindow. The constructor asks the subclass for its
 * content (onCreateContentView); the window takes the content root's layout size and shows at
 * the top of the activity's window. The show and dismiss animations run on the content; a
 * dismissal through dismiss() waits for its animation, one by a tap outside or Back does not.
 * onDismiss is called whenever the window closes.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow window;
    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        window = new PopupWindow(contentView,
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            dismissing = false;
            contentView.clearAnimation();
            onDismiss();
        });
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for the content, keeping its root's layout size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        if (window.isShowing()) return;
        window.showAtLocation(activity().getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) {
            contentView.startAnimation(show);
        }
    }

    public void dismiss() {
        if (!window.isShowing() || dismissing) return;
        Animation out = onCreateDismissAnimation();
        if (out == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        out.setFillAfter(true);
        contentView.startAnimation(out);
        handler.postDelayed(() -> {
            if (window.isShowing()) window.dismiss();
        }, out.getDuration());
    }

    public void onDismiss() {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalStateException("A popup window needs an Activity context");
        }
        return (Activity) c;
    }
}
