/*
 * Presenter contract: a start hook, detach for teardown, and tracking of Rx subscriptions so they
 * can be disposed together.
 */
package com.gb.meltetia.framework;

import io.reactivex.disposables.Disposable;

/**
 * 文件名：BasePresenter
 * <p>
 * 描述：mvp模式Presenter接口
 * <p>
 */
public interface BasePresenter {

    void start();

    void detach();

    void addDisposable(Disposable disposable);

    void unDisposable();
}
