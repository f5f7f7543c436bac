/*
 * Requests the list of recent job entries and hands it to the notices view. The call runs through
 * RxSchedulers' composer and a BaseObserver bound to this presenter and its view.
 */
package com.gb.meltetia.main.home;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class NoticesPresenter extends BasePresenterImpl<NoticesContact.View> implements NoticesContact.Presenter {

    public NoticesPresenter(NoticesContact.View view) {
        super(view);
    }

    @Override
    public void getRecentJobEntry() {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getRecentJobEntryList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<RecentJobEntry>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<RecentJobEntry> data) {
                        // A null View or a null response skips the callback entirely, so the view
                        // keeps whatever it showed before. A non-null response can still pass a
                        // null list, which HomeFragmentHelper treats as empty.
                        if (View != null) {
                            if(data != null){
                                View.getRecentJobEntryListSuccess(data.getList());
                            }
                        }
                    }
                });
    }
}
