/*
 * Fetches region data from AreaServices once per started intent and saves it as JSON in
 * region.json, inside a txt folder under FilePathUtils.getGwyPath(). start queues an intent for
 * this IntentService, and onHandleIntent subscribes to getRegionData. The observer turns the
 * response data into JSON with Gson and overwrites the file. Each subscription's disposable is
 * kept in a CompositeDisposable that is created lazily.
 */
package com.gb.meltetia.modules.regionServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.FileIOUtils;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.modules.cityPicker.AreaServices;
import com.meltetia.commonlibrary.util.FilePathUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 地区服务
 */
@Deprecated
public class RegionServices extends IntentService {

    private CompositeDisposable mCompositeDisposable;

    public RegionServices() {
        super("RegionServices");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        RetrofitManager.getInstance().buildServices(AreaServices.class)
                .getRegionData()
                .subscribe(new Observer<BaseResponse<RegionData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // A disposed CompositeDisposable disposes anything added to it instead of
                        // holding it, so a fresh container is made when none exists or the old one
                        // is already disposed.
                        if (null == mCompositeDisposable || mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<RegionData> response) {
                        // A response is written only when both it and its data are non-null;
                        // otherwise the file is not touched.
                        if (response != null && response.getData() != null) {
                            RegionData regionData = response.getData();
                            String regionPath = FilePathUtils.getGwyPath() + File.separator + "txt" + File.separator + "region.json";
                            FileIOUtils.writeFileFromString(regionPath, new Gson().toJson(regionData));
                        }
                    }

                    // Failures are ignored, so a failed request writes nothing and reports
                    // nothing.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegionServices.class);
        context.startService(intent);
    }
}
