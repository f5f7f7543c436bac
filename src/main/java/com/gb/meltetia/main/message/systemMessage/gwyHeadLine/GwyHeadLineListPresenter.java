/*
 * Loads one page of headlines from MessageServices and reports it to the view. The request passes
 * through RxSchedulers.compose and is observed by a BaseObserver given this presenter and its
 * View. Only the success path is handled here.
 */
package com.gb.meltetia.main.message.systemMessage.gwyHeadLine;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.message.HeadLineData;
import com.gb.meltetia.main.message.MessageServices;

public class GwyHeadLineListPresenter extends BasePresenterImpl<GwyHeadLineListContact.View> implements GwyHeadLineListContact.Presenter {
    public GwyHeadLineListPresenter(GwyHeadLineListContact.View view) {
        super(view);
    }


    @Override
    public void getHeadLinesList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance()
                .buildServices(MessageServices.class)
                .getHeadLineList(1, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<HeadLineData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<HeadLineData> result) {
                        // The View reference is checked first, so no callback runs while it is
                        // null.
                        if (View != null) {
                            if (result != null && (result.getList() != null)) {
                                View.getHeadLinesListSuccess(result.getList(), result.isHasNextPage());
                            } else {
                                View.getHeadLinesListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
