/*
 * Base presenter that keeps a reference to its view and collects Rx subscriptions in a
 * CompositeDisposable. Both constructors store the view and then call start. The two-argument
 * constructor also registers with an AppCompatActivity's lifecycle, so detach runs on ON_DESTROY.
 * detach clears View before disposing, so subclass callbacks must check View for null.
 */
package com.gb.meltetia.framework;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 文件名：BasePresenterImpl
 * <p>
 * 描述：mvp模式表述器父类
 * <p>
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter, LifecycleObserver {
    private CompositeDisposable mCompositeDisposable;
    public V View;

    public BasePresenterImpl(V View) {
        this.View = View;
        // start runs inside the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        start();
    }

    public BasePresenterImpl(V view, Context context) {
        // Only AppCompatActivity contexts get automatic detach; other contexts rely on
        // BaseActivity or BaseFragment calling detach.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        this.View = view;
        start();
    }

    @Override
    public void start() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void detach() {
        View = null;
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed composite would dispose new items at once, so a fresh one is created after
        // detach.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
