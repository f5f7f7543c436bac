/*
 * Fetches one page of headlines through the Retrofit MessageServices, with the type argument fixed
 * at 1, and hands the result to the view. RxSchedulers.compose is applied before subscribing, and
 * BaseObserver is given this presenter and its View.
 */
package com.gb.meltetia.main.message;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class MessagePresenter extends BasePresenterImpl<MessageContact.View> implements MessageContact.Presenter {
    /**
     * Instantiates a new Message presenter.
     *
     * @param view the baseView
     */
    public MessagePresenter(MessageContact.View view) {
        super(view);
    }

    @Override
    public void getHeadLinesList(int pageNo, int pageSize) {
        RetrofitManager.getInstance().buildServices(MessageServices.class)
                .getHeadLineList(1, pageNo, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<HeadLineData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<HeadLineData> response) {
                        // Nothing is delivered while View is null. A null response or null list is
                        // reported as a null list with no next page, which MessageFragment shows
                        // as its placeholder.
                        if (MessagePresenter.this.View != null) {
                            if (response == null || response.getList() == null) {
                                MessagePresenter.this.View.getHeadLinesListSuccess(null, false);
                            } else {
                                MessagePresenter.this.View.getHeadLinesListSuccess(response.getList(), response.isHasNextPage());
                            }
                        }
                    }
                });
    }


}
