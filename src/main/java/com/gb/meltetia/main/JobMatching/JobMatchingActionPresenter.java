/*
 * Builds a job-matching request body from the chosen positions, region codes and optional salary
 * and gender, posts it through the job service, and notifies the view on success.
 */
package com.gb.meltetia.main.JobMatching;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

import java.util.List;

public class JobMatchingActionPresenter extends BasePresenterImpl<JobMatchingActionContact.View>
        implements JobMatchingActionContact.Presenter {

    public JobMatchingActionPresenter(JobMatchingActionContact.View view) {
        super(view);
    }

    @Override
    public void commitJobMatching(List<String> position, String provinceCode, String cityCode, String districtCode,
                                  String salary, String gender) {
        // Positions and the three region codes are always added, even when they are null or empty;
        // only salary and gender are conditional below.
        ParamsManager paramsManager = new ParamsManager()
                .addParams("position", position)
                .addParams("provinceCode", provinceCode)
                .addParams("cityCode", cityCode)
                .addParams("districtCode", districtCode);

        // StringUtils.isEmpty treats null and an empty string alike, so either value leaves the
        // salary key, and below the gender key, out of the request entirely.
        if (!StringUtils.isEmpty(salary)) {
            paramsManager.addParams("salary", salary);
        }
        if (!StringUtils.isEmpty(gender)) {
            paramsManager.addParams("gender", gender);
        }

        // The collected parameters are serialised into a single request body before the call.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class).commitJobMatching(paramsManager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.commitJobMatchingSuccess();
                        }
                    }
                });
    }

    @Override
    public void cancelJobMatching() {

    }
}
