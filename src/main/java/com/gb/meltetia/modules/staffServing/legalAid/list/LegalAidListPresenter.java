/*
 * Loads one page of legal aid records for the list screen. getList asks the staff-serving service
 * for the page, runs the call through the shared scheduler transformer, and passes the records and
 * the next-page flag to the view. A response without a list is still reported to the view as null
 * and false.
 */
package com.gb.meltetia.modules.staffServing.legalAid.list;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;

public class LegalAidListPresenter extends BasePresenterImpl<LegalAidListContact.View> implements LegalAidListContact.Presenter {


    public LegalAidListPresenter(LegalAidListContact.View view) {
        super(view);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        // The request is asynchronous, and every result arrives in onSuccess.
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .getLegalAidList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<LegalAidData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<LegalAidData> response) {
                        // No view, no delivery: a response that arrives after the view reference
                        // became null is dropped.
                        if (LegalAidListPresenter.this.View != null) {
                            // A null response or a null list is not treated as an error. The view
                            // gets getListSuccess(null, false), so it treats the page as the last
                            // one.
                            if (response != null && response.getList() != null) {
                                LegalAidListPresenter.this.View.getListSuccess(response.getList(), response.isHasNextPage());
                            } else {
                                LegalAidListPresenter.this.View.getListSuccess(null, false);
                            }
                        }
                    }
                });
    }

}
