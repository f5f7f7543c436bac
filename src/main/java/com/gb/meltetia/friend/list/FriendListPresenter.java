/*
 * Loads one page of friends from FriendServices through RetrofitManager and hands the result to
 * the attached FriendListContact.View. The request passes through the shared RxSchedulers
 * transformer and is subscribed with a BaseObserver that receives this presenter and its view.
 * Only the success path is handled here, and a missing response or list is reported as an empty
 * last page.
 */
package com.gb.meltetia.friend.list;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.friend.FriendData;
import com.gb.meltetia.friend.FriendServices;

public class FriendListPresenter extends BasePresenterImpl<FriendListContact.View> implements FriendListContact.Presenter {

    public FriendListPresenter(FriendListContact.View view) {
        super(view);
    }

    @Override
    public void getFriendList(int from, int pageSize, String state, String keyWord) {
        // The arguments go to the service unchanged: from and pageSize give the page, state picks
        // the friend group, and keyWord filters the results.
        RetrofitManager.getInstance().buildServices(FriendServices.class)
                .getFriendList(from, pageSize, state, keyWord)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<FriendData>>(this, this.View) {
                    @Override
                    protected void onSuccess(BaseListResponse<FriendData> data) {
                        // The view field can be null by the time the response arrives; in that
                        // case the result is dropped.
                        if (View != null) {
                            // A null body or list becomes (null, false), so the view must accept a
                            // null list and treats it as having no further pages.
                            if (data == null || data.getList() == null){
                                View.getFriendListSuccess(null, false);
                            }else {
                                View.getFriendListSuccess(data.getList(), data.isHasNextPage());
                            }

                        }
                    }
                });
    }
}
