/*
 * Fetches a single tip by id through MessageServices. It passes the DefaultQuestion payload, which
 * BaseObserver takes from the BaseResponse wrapper, on to the view.
 */
package com.gb.meltetia.modules.smartCustomer.tipDetail;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.message.MessageServices;
import com.gb.meltetia.modules.smartCustomer.DefaultQuestion;

import io.reactivex.Observable;

public class TipsDetailPresenter extends BasePresenterImpl<TipsDetailContact.View> implements TipsDetailContact.Presenter {

    public TipsDetailPresenter(TipsDetailContact.View view) {
        super(view);
    }

    @Override
    public void getTipDetails(String id) {
        Observable<BaseResponse<DefaultQuestion>> observable = RetrofitManager.getInstance()
                                                                .buildServices(MessageServices.class)
                                                                .getTipDetails(id);
        observable.compose(RxSchedulers.compose())
                  .subscribe(new BaseObserver<DefaultQuestion>(this, View) {
                      @Override
                      protected void onSuccess(DefaultQuestion response) {
                          // The response reaches the view without any null check, unlike the list
                          // handling in SmartCustomerServicePresenter. The view must cope with
                          // whatever payload onSuccess receives. Delivery is skipped only when no
                          // view is held.
                          if (View != null) {
                              View.getTipDetailsSuccess(response);
                          }
                      }
                  });
    }
}
