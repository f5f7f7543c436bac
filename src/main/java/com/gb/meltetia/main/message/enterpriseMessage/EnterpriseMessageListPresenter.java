/*
 * Loads one page of enterprise messages through the MessageServices Retrofit interface, applies
 * the shared RxSchedulers transformer and passes the result to the view. The BaseObserver receives
 * this presenter and the view. Only onSuccess is overridden here, so errors follow BaseObserver's
 * own handling.
 */
package com.gb.meltetia.main.message.enterpriseMessage;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.message.MessageServices;

public class EnterpriseMessageListPresenter extends BasePresenterImpl<EnterpriseMessageListContact.View> implements EnterpriseMessageListContact.Presenter {

    public EnterpriseMessageListPresenter(EnterpriseMessageListContact.View view) {
        super(view);
    }

    @Override
    public void getMessageList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(MessageServices.class)
                .getEnterpriseList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EnterpriseMessageData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EnterpriseMessageData> data) {
                        if (View != null){
                            // A missing response or list is still reported, as a null list with no
                            // next page, so the view is called back even on an empty result.
                            if (data != null && data.getList() != null) {
                                View.getMessageListSuccess(data.getList(), data.isHasNextPage());
                            }else{
                                View.getMessageListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
