/*
 * Shared base for activities that hold a presenter of type P. In onCreate it creates the
 * presenter, sets the content view, binds views with ButterKnife, applies the immersion bar and
 * then hands off to the subclass's init. Loading-dialog requests go through a private handler: a
 * show is posted 300 ms late, and a dismiss cancels any pending show. In onDestroy it detaches the
 * presenter, unbinds the views and closes the popup.
 */
package com.gb.meltetia.framework;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.LoadingPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;

import java.lang.ref.WeakReference;

/**
 * 描述：activity生命周期父类
 * <p>
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

  /**
   * Message codes that MyHandler switches on.
   */
  private static final int SHOW_LOADING = 0;
  private static final int DISMISS_LOADING = 1;
  /**
   * When false, showLoadingDialog returns at once, but dismissLoadingDialog still runs.
   */
  protected boolean needShowLoadingDialog = true;
  public P Presenter;
  protected ImmersionBar mImmersionBar;
  private MyHandler mMyHandler;
  private LoadingPopup mLoadingPopup;
  private Unbinder mUnbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate and well before init, so init can already use the presenter.
    Presenter = createPresenter();
    super.onCreate(savedInstanceState);
    mMyHandler = new MyHandler(this);
    setIfNeedShowLoadingDialog(needShowLoadingDialog);
    // The default -1 means the subclass supplies no layout, so a bare FrameLayout with id
    // R.id.container becomes the content view.
    if (getLayoutId() == -1) {
      FrameLayout frameLayout = new FrameLayout(this);
      frameLayout.setId(R.id.container);
      setContentView(frameLayout);
    } else {
      setContentView(getLayoutId());
    }
    // Binding must follow setContentView so the views exist; the unbinder is kept so onDestroy can
    // release them.
    mUnbinder = ButterKnife.bind(this);
    if (isImmersionBarEnabled()) {
      initImmersionBar();
    }
    // Runs last, after the views are bound and the system bars are styled.
    init(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * 设置loading是否需要显示
   *
   * @param needShowLoadingDialog
   */
  public void setIfNeedShowLoadingDialog(boolean needShowLoadingDialog) {
    this.needShowLoadingDialog = needShowLoadingDialog;
  }

  /**
   * Subclasses override this to supply a presenter; the default returns the field's current value,
   * which on a new instance is null.
   */
  protected P createPresenter() {
    return Presenter;
  }

  protected abstract void init(Bundle savedInstanceState);

  protected int getLayoutId() {
    return -1;
  }

  @Override
  public void onError() {

  }

  protected boolean isImmersionBarEnabled() {
    return true;
  }

  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this).keyboardEnable(false)
        .navigationBarColor(R.color.white)
        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    mImmersionBar.statusBarDarkFont(true, 0.2f)
        .navigationBarDarkIcon(true, 0.2f)
        .init();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Re-applies the dark status-bar font after state restore; any exception is printed and not
    // rethrown.
    try {
      if (null != mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The message argument is not used here. The show is posted with a 300 ms delay: a request that
   * ends in 200 ms calls dismissLoadingDialog, which removes the pending SHOW_LOADING, so the
   * popup never appears.
   */
  @Override
  public void showLoadingDialog(String message) {
    if (null != mMyHandler) {
      if (!needShowLoadingDialog) return;
      mMyHandler.sendEmptyMessageDelayed(SHOW_LOADING, 300);
    }
  }

  @Override
  public void dismissLoadingDialog() {
    if (null != mMyHandler) {
      // Removing the pending show is what makes the delay in showLoadingDialog work.
      mMyHandler.removeMessages(SHOW_LOADING);
      mMyHandler.sendEmptyMessage(DISMISS_LOADING);
    }
  }

  @Override
  public void showTip(String message) {
    // Skips the toast once the activity is finishing.
    if (!isFinishing())
      ToastUtils.showCenterToast(this, message);
  }

  // 禁止app字体大小跟随系统字体大小调节
  @Override
  public Resources getResources() {
    // Runs on every getResources call, so fontScale is forced back to 1.0 each time resources are
    // read.
    Resources resources = super.getResources();
    Configuration configuration = resources.getConfiguration();
    configuration.fontScale = 1.0f;//设置默认
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }

  @Override
  public void finish() {
    super.finish();
    // Hides the soft keyboard after the finish request.
    KeyboardUtils.hideSoftInput(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching lets the presenter drop its view reference and dispose its subscriptions; the
    // field is then cleared.
    if (Presenter != null) {
      Presenter.detach();
      Presenter = null;
    }
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    if (mLoadingPopup != null) {
      mLoadingPopup.dismiss();
      mLoadingPopup = null;
    }
    // Runs after mLoadingPopup is nulled, so it only removes a pending SHOW_LOADING; this stops a
    // delayed show from building a popup for a destroyed activity.
    dismissLoadingDialog();
    LoadingDialog.with(this).dismiss();
    ToastUtils.destroy();
  }

  /**
   * Static and holding only a weak reference, so delayed messages in the queue do not keep a
   * destroyed activity alive; each message is ignored once the activity is gone.
   */
  private static class MyHandler extends Handler {
    private WeakReference<BaseActivity> mWeakReference;

    MyHandler(BaseActivity activity) {
      mWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      BaseActivity parent = mWeakReference.get();
      if (parent != null) {
        switch (msg.what) {
          case SHOW_LOADING:
            // The popup is built once and then reused: no shadow, no animation, no drag, and
            // outside touches do not close it, though the back key does.
            if (parent.mLoadingPopup == null) {
              parent.mLoadingPopup = (LoadingPopup)
                  new XPopup.Builder(parent)
                      .hasShadowBg(false)
                      .customAnimator(new EmptyAnimator())
                      .popupAnimation(null)
                      .enableDrag(false)
                      .dismissOnTouchOutside(false)
                      .dismissOnBackPressed(true)
                      .autoDismiss(false)
                      .asCustom(new LoadingPopup(parent, ""));
            }
            // If it is already visible, only its content is reset to an empty string, so repeated
            // requests never stack popups.
            if (parent.mLoadingPopup.isShow()) {
              parent.mLoadingPopup.setContent("");
            } else {
              parent.mLoadingPopup.show();
            }
            break;
          case DISMISS_LOADING:
            // Dismisses only a popup that exists and is showing.
            if (parent.mLoadingPopup != null && parent.mLoadingPopup.isShow()) {
              parent.mLoadingPopup.dismiss();
            }
            break;
        }
      }
    }
  }
}
