/*
 * Fragment counterpart of BaseActivity. The presenter is created in onAttach, the view is inflated
 * from getLayoutId and bound in onCreateView, and onViewCreated sets a touch listener on the root
 * before calling init. Loading and tip calls are forwarded to the host when mContext is a
 * BaseActivity, and are otherwise dropped. When the view is destroyed, the presenter is detached
 * and the bound views are released.
 */
package com.gb.meltetia.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 文件名：BaseFragment
 * <p>
 * 描述：fragment生命周期父类
 * <p>
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseLazyFragment implements BaseView, View.OnTouchListener {

  protected View rootView;
  public P Presenter;
  /**
   * False makes showLoadingDialog return before it reaches the host activity.
   */
  protected boolean needShowLoadingDialog = true;
  private Unbinder mUnbinder;

  /**
   * 设置loading是否需要显示
   *
   * @param needShowLoadingDialog
   */
  public void setIfNeedShowLoadingDialog(boolean needShowLoadingDialog) {
    this.needShowLoadingDialog = needShowLoadingDialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A new presenter is created on each attach.
    Presenter = createPresenter();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view itself.
    rootView = inflater.inflate(getLayoutId(), container, false);
    mUnbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setIfNeedShowLoadingDialog(needShowLoadingDialog);
    // onTouch always returns true, so touches on empty areas of this view are consumed instead of
    // reaching views layered beneath it.
    view.setOnTouchListener(this);
    init(view, savedInstanceState);
  }

  protected abstract P createPresenter();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detached together with the view, since the presenter holds a reference to the view; the
    // field itself is not cleared.
    if (Presenter != null) {
      Presenter.detach();
    }
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  protected abstract int getLayoutId();

  /**
   * Applies the immersion bar; subclasses that override init should call super to keep it, as
   * BaseListFragment does.
   */
  public void init(View view, Bundle savedInstanceState) {
    if (isImmersionBarEnabled()) {
      initImmersionBar();
    }
  }

  @Override
  public void showLoadingDialog(String message) {
    if (!needShowLoadingDialog) return;
    // Forwards an empty message only when the host is a BaseActivity, so the host's 300 ms delay
    // and cancel logic apply.
    if (mContext instanceof BaseActivity) {
      ((BaseActivity) mContext).showLoadingDialog("");
    }
  }

  @Override
  public void dismissLoadingDialog() {
    if (mContext instanceof BaseActivity) {
      ((BaseActivity) mContext).dismissLoadingDialog();
    }
  }

  @Override
  public void showTip(String message) {
    if (mContext instanceof BaseActivity) {
      ((BaseActivity) mContext).showTip(message);
    }
  }

  @Override
  public void onError() {

  }

  protected boolean isImmersionBarEnabled() {
    return true;
  }

  public FragmentManager getSupportFragmentManager() {
    // Returns null when the context is not a FragmentActivity.
    if (mContext instanceof FragmentActivity) {
      return ((FragmentActivity) mContext).getSupportFragmentManager();
    }
    return null;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }

  public void finish() {
    // Finishes the host only if it exists and is not already finishing.
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().finish();
    }
  }

}
