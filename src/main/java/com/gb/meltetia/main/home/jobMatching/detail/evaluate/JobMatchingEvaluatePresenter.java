/*
 * Sends the evaluation screen's two network requests through JobServices from RetrofitManager and
 * passes the results to the bound View. commitEvaluate builds a request body with ParamsManager
 * and reports success through commitEvaluateSuccess. getEvaluateInfo fetches one EvaluateInfo by
 * match id and hands it to getEvaluateInfoSuccess. Both go through RxSchedulers.compose and a
 * BaseObserver built with this presenter and the View; only the success path is handled here.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

import java.util.List;

public class JobMatchingEvaluatePresenter extends BasePresenterImpl<JobMatchingEvaluateContact.View>
        implements JobMatchingEvaluateContact.Presenter {

    public JobMatchingEvaluatePresenter(JobMatchingEvaluateContact.View view) {
        super(view);
    }

    @Override
    public void commitEvaluate(String matchId, int evalType, float attitude, float speed, float match, List<String> tags, String remark) {
        // The match id, type code and three scores are sent on every submit; tags and remark are
        // added only when present.
        ParamsManager paramsManager = new ParamsManager().addParams("matchId", matchId)
                .addParams("evalType", evalType)
                .addParams("evalType", evalType)
                .addParams("attitude", attitude)
                .addParams("speed", speed)
                .addParams("match", match);


        // A null list, which the Fragment passes when no tag is selected, leaves "tags" out, but
        // an empty list would still be sent.
        if (tags != null) {
            paramsManager.addParams("tags", tags);
        }

        // StringUtils.isEmpty treats both null and "" as empty, so a blank remark is left out of
        // the body instead of being sent as "".
        if (!StringUtils.isEmpty(remark)) {
            paramsManager.addParams("remark", remark);
        }

        // The response body is typed Object and never read; only reaching onSuccess matters.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .commitEvaluate(paramsManager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // A null View makes the response a no-op.
                        if (View != null) {
                            View.commitEvaluateSuccess();
                        }
                    }
                });
    }


    @Override
    public void getEvaluateInfo(String matchId) {
        // The match id goes to getJobMatchingEvaluateInfo as its own argument, not in a
        // ParamsManager body.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobMatchingEvaluateInfo(matchId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EvaluateInfo>(this, View) {
                    @Override
                    protected void onSuccess(EvaluateInfo result) {
                        if (View != null) {
                            // Passes the result on unchanged; the Fragment relies on getRemark's
                            // "" for null and checks getTags for null.
                            View.getEvaluateInfoSuccess(result);
                        }
                    }
                });
    }
}
