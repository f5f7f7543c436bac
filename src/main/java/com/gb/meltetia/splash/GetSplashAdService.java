/*
 * Fetches banner data in the background and caches the first banner as JSON in SharedPreferences
 * under SP_KEY. Callers queue work with enqueueWork, JobIntentService then runs onHandleWork,
 * which subscribes to ConfigServices.getBannerData. The Observer stores either the Gson JSON of
 * the first BannerData or an empty string. The subscription is kept in a CompositeDisposable,
 * which onDestroy disposes.
 */
package com.gb.meltetia.splash;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.commonpresenter.config.ConfigServices;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GetSplashAdService extends JobIntentService {
    private CompositeDisposable mCompositeDisposable;

    /**
     * Readers should treat an empty string here as no banner, because every failure path writes an
     * empty string instead of removing the key.
     */
    public static final String SP_KEY = "adInfoInLauncher_new";
    /**
     * JobIntentService expects one fixed job ID for all work enqueued for this class, so this
     * value must not change between calls.
     */
    public static final int JOB_ID = 1;


    public GetSplashAdService() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }


    @Override
    protected void onHandleWork(final Intent intent) {
        RetrofitManager.getInstance()
                .buildServices(ConfigServices.class)
                .getBannerData(1, 4)
                .subscribe(new Observer<BaseResponse<BaseListResponse<BannerData>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // A disposed CompositeDisposable disposes anything added to it at once, so
                        // a new one is created when none exists or the old one was already
                        // disposed.
                        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<BannerData>> response) {
                        try {
                            if (response.isSuccess()) {
                                // A successful response with no data, no list or an empty list
                                // clears the cache; when the list holds, for example, 3 banners,
                                // only index 0 is stored.
                                if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                    // A last argument of false makes SPUtils write with apply,
                                    // which is asynchronous; onError passes true, which writes
                                    // with a synchronous commit.
                                    SPUtils.getInstance().put(SP_KEY, "", false);
                                } else {
                                    BannerData data = response.getData().getList().get(0);
                                    SPUtils.getInstance().put(SP_KEY, new Gson().toJson(data), false);
                                }
                            } else {
                                SPUtils.getInstance().put(SP_KEY, "", false);
                            }
                        } catch (Exception e) {
                            SPUtils.getInstance().put(SP_KEY, "", false);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        SPUtils.getInstance().put(SP_KEY, "", true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Static entry point so callers need not know JOB_ID; it passes the call on to
     * JobIntentService's own static enqueueWork.
     */
    public static void enqueueWork(Context context, Intent intent) {
        GetSplashAdService.enqueueWork(context, GetSplashAdService.class, JOB_ID, intent);
    }
}
