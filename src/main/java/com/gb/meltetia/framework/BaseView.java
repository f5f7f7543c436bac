/*
 * View contract that presenters call to show loading, tips and errors.
 */
package com.gb.meltetia.framework;

/**
 * 文件名：BaseView
 * <p>
 * 描述：mvp模式View接口
 * <p>
 */
public interface BaseView {

    void showLoadingDialog(String message);

    void dismissLoadingDialog();

    void showTip(String message);

    void onError();
}
