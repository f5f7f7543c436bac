/*
 * Fetches one page of system notices from the headline list endpoint of MessageServices and
 * forwards it to the view, in the same way as the enterprise presenter. The first argument, 2,
 * equals SystemMessageType.System and selects system notices rather than headline news. Errors are
 * left to BaseObserver, since only onSuccess is overridden.
 */
package com.gb.meltetia.main.message.systemMessage;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.message.HeadLineData;
import com.gb.meltetia.main.message.MessageServices;

/**
 * 系统通知 Presenter
 */
public class SystemMessagePresenter extends BasePresenterImpl<SystemMessageContact.View> implements SystemMessageContact.Presenter{

    public SystemMessagePresenter(SystemMessageContact.View view) {
        super(view);
    }

    @Override
    public void getSystemMessage(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(MessageServices.class)
                .getHeadLineList(2, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<HeadLineData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<HeadLineData> data) {
                        if (View != null) {
                            // A null response or list still reaches the view, as a null list with
                            // no next page, so the list is updated even when nothing is returned.
                            if (data != null && data.getList() != null) {
                                View.getSystemMessageSuccess(data.getList(), data.isHasNextPage());
                            } else {
                                View.getSystemMessageSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
