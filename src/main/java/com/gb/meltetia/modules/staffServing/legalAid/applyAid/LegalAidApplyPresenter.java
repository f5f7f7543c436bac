/*
 * Sends a legal aid request to the staff service and tells the view when it succeeds. The topic
 * and reason are packed by ParamsManager into a request body under the keys title and reason. The
 * call is run through RxSchedulers.compose() and observed by a BaseObserver bound to this
 * presenter and its view.
 */
package com.gb.meltetia.modules.staffServing.legalAid.applyAid;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

import okhttp3.RequestBody;

public class LegalAidApplyPresenter extends BasePresenterImpl<LegalAidApplyContact.View> implements LegalAidApplyContact.Presenter {

    public LegalAidApplyPresenter(LegalAidApplyContact.View View) {
        super(View);
    }

    @Override
    public void apply(String title, String content) {
        RequestBody params = new ParamsManager()
                .addParams("title", title)
                .addParams("reason", content)
                .convert2RequestBody();
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .applyLegalAidDetail(params)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Failures are left to BaseObserver's own handling, since onFailed is not
                        // overridden here.
                        if (null != View) {
                            View.applySuccess();
                        }
                    }
                });
    }
}
