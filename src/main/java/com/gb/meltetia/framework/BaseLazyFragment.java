package com.gb.meltetia.framework;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 文件名：BaseLazyFragment
 * <p>
 * 描述：懒加载fragment，页面第一次对用户可见时才加载数据
 * <p>
 * Visibility comes from setUserVisibleHint, which the ViewPager adapters of the tabs call
 * (BaseFragmentStateAdapter). onFirstUserVisible runs once, when the page is first shown and its
 * view exists, whichever of the two comes last. Later shows and hides, and leaving or returning to
 * the host screen while the page is shown, give onUserVisible and onUserInvisible. A fragment that
 * no pager shows (added with FragmentUtils) gets none of these and loads from init.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;
    protected ImmersionBar mImmersionBar;

    /** The view exists (between onActivityCreated and onDestroyView). */
    private boolean mPrepared;
    /** The last hint from the pager. */
    private boolean mHintVisible;
    private boolean mFirstVisibleDone;
    private boolean mResumedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPrepared = true;
        // The current page of a pager is told it is visible before its view is made.
        if (mHintVisible && !mFirstVisibleDone) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mHintVisible = isVisibleToUser;
        if (!mPrepared) {
            return;
        }
        if (isVisibleToUser) {
            if (!mFirstVisibleDone) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (mFirstVisibleDone) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onFirstUserVisible; only a return to the screen counts here.
        if (mResumedOnce && mPrepared && mFirstVisibleDone && mHintVisible) {
            onUserVisible();
        }
        mResumedOnce = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPrepared && mFirstVisibleDone && mHintVisible) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPrepared = false;
    }

    private void dispatchFirstVisible() {
        mFirstVisibleDone = true;
        onFirstUserVisible();
    }

    /**
     * 第一次对用户可见，加载数据
     */
    public void onFirstUserVisible() {
    }

    /**
     * 再次对用户可见
     */
    public void onUserVisible() {
    }

    /**
     * 对用户不可见
     */
    public void onUserInvisible() {
    }

    /**
     * Status bar of the host window for this page: dark icons and text by default. Subclasses call
     * super and then add to mImmersionBar (a title bar to pad, a colour) and init it again.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(false).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The tabs share one status bar, so each sets its font colour when it is shown: dark on a light
     * header, light on a coloured one.
     */
    protected void switchStatusBarFont(boolean isDarkFont) {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f).init();
        }
    }
}
