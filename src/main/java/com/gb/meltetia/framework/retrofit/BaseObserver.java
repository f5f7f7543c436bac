/*
 * Turns BaseResponse items from an RxJava stream into view and presenter calls. On subscription
 * the disposable goes to the presenter and a loading dialog opens, which onNext or onError later
 * closes. Successful responses reach the subclass callbacks, failed ones go through status-code
 * handling, and stream errors are mapped by ExceptionHelper into a tip. With the no-argument
 * constructor both view and presenter stay null, so only the subclass callbacks and onHandError
 * run.
 */
package com.gb.meltetia.framework.retrofit;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.util.LoginManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private BaseView view;
    private BasePresenter presenter;

    public BaseObserver() {
    }

    public BaseObserver(BasePresenter presenter, BaseView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) presenter.addDisposable(d);
        if (view != null) view.showLoadingDialog("");
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (view != null) view.dismissLoadingDialog();
        // On success both callbacks run: first the abstract single-argument one, then the one that
        // also carries the server message.
        if (response.isSuccess()) {
            onSuccess(response.getData());
            onSuccess(response.getMessage(), response.getData());
        } else {
            onFailed(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.dismissLoadingDialog();
            // An empty text from ExceptionHelper, as for Looper.prepare() errors, or a null
            // message, skips the tip.
            if (!TextUtils.isEmpty(ExceptionHelper.handleException(e))) {
                view.showTip(ExceptionHelper.handleException(e));
            }
            view.onError();
        }
        onHandError(e);
    }

    @Override
    public void onComplete() {

    }

    public void onFailed(BaseResponse response) {
        handleCode(response.getStatusCode(), response.getMessage());
    }

    private void handleCode(int code, String msg) {
        // Without a view nothing happens here, not even the logout for codes 8 and 33.
        if (view == null) return;
        switch (code) {
            case 33:
            case 8://需要重新登录
                // A toast failure is only printed, so the logout below still runs.
                try {
                    ToastUtils.showLong(msg);
                } catch (Exception e){
                    e.printStackTrace();
                }
                LoginManager.logout();
                break;
            default:
                if (!TextUtils.isEmpty(msg)) view.showTip(msg);
                break;
        }
    }

    protected abstract void onSuccess(T data);

    public void onSuccess(String msg, T data) {
    }

    public void onHandError(Throwable e) {

    }
}
