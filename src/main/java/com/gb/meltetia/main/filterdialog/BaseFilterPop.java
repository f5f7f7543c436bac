/*
 * Base for pop-ups that slide down from the top and change the status bar text while shown.
 * onCreateContentView inflates the subclass's layout and hands it to initView, which sizes an
 * optional status-bar spacer. showPopupWindow and onDismiss switch the status bar font through an
 * ImmersionBar bound beforehand, and the BaseView callbacks do nothing except showTip.
 */
package com.gb.meltetia.main.filterdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseView;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import razerdp.basepopup.BasePopupWindow;

public abstract class BaseFilterPop extends BasePopupWindow implements BaseView {

    protected ImmersionBar mImmersionBar;

    protected View mViewHolder;

    /**
     * Font darkness restored on dismiss; it is false unless passed to the second constructor.
     */
    private boolean mDarkFont = false;

    public BaseFilterPop(Context context) {
        super(context);
    }

    public BaseFilterPop(Context context, boolean darkFont) {
        super(context);
        mDarkFont = darkFont;
    }

    /**
     * With no bound instance, the status bar is left untouched on show and dismiss.
     */
    public void bindImmersionBar(ImmersionBar immersionBar) {
        mImmersionBar = immersionBar;
    }

    @Override
    public View onCreateContentView() {
        // initView runs before the view is returned, so overrides can look up children right away.
        View inflate = createPopupById(getLayoutId());
        initView(inflate);
        return inflate;
    }

    public void initView(View contentView) {
        mViewHolder = contentView.findViewById(R.id.v_holder);
        if (mViewHolder != null) {
            // Runs only when the layout contains v_holder, and then the context must be an
            // Activity or the cast fails.
            mViewHolder.getLayoutParams().height = ImmersionBar.getStatusBarHeight((Activity) getContext());
        }
    }

    public abstract int getLayoutId();

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if (mImmersionBar != null) {
            // Dark status bar text while the pop-up is visible; the dismiss path restores
            // mDarkFont.
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(mDarkFont, 0.2f).init();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1);
    }

    /**
     * The deltas are fractions of the pop-up's own height: -1 to 0 slides it down from one full
     * height above into place over 300 ms, and 0 to -1 slides it back up.
     */
    private Animation createVerticalAnimation(float startDeltaY, float endDeltaY) {
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startDeltaY,
                Animation.RELATIVE_TO_SELF, endDeltaY);
        translate.setDuration(300);
        translate.setInterpolator(new DecelerateInterpolator());
        return translate;
    }

    @Override
    public void showLoadingDialog(String content) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showTip(String content) {
        ToastUtils.showCenterToast(getContext(), content);
    }
}
