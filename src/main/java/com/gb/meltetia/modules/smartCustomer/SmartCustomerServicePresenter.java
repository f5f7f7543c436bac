/*
 * Loads the default question list and sends chat messages through MessageServices, passing each
 * successful result to the view. BaseObserver is typed on the payload inside BaseResponse, so each
 * onSuccess receives that payload directly. Both callbacks skip delivery when no view is held.
 */
package com.gb.meltetia.modules.smartCustomer;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.message.MessageServices;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

public class SmartCustomerServicePresenter extends BasePresenterImpl<SmartCustomerServiceContact.View> implements SmartCustomerServiceContact.Presenter {

    public SmartCustomerServicePresenter(SmartCustomerServiceContact.View view) {
        super(view);
    }

    @Override
    public void getDefaultQuestionList() {
        Observable<BaseResponse<BaseListResponse<DefaultQuestion>>> observable = RetrofitManager.getInstance().buildServices(MessageServices.class)
                .getDefaultQuestionList();
        observable.compose(RxSchedulers.compose())
                  .subscribe(new BaseObserver<BaseListResponse<DefaultQuestion>>(this, View) {
                      @Override
                      protected void onSuccess(BaseListResponse<DefaultQuestion> response) {
                          if (View != null) {
                              // A null response or a null list becomes an empty ArrayList, so
                              // whenever this callback reaches the view,
                              // getDefaultQuestionListSuccess receives a non-null list.
                              if (response != null && response.getList() != null) {
                                  View.getDefaultQuestionListSuccess(response.getList());
                              } else {
                                  View.getDefaultQuestionListSuccess(new ArrayList<DefaultQuestion>());
                              }
                          }
                      }
                  });
    }

    @Override
    public void sendMessage(String message) {
        Observable<BaseResponse<Map<String, String>>> observable = RetrofitManager.getInstance()
                                                                    .buildServices(MessageServices.class)
                                                                    .sendMessage(message);
        observable.compose(RxSchedulers.compose())
                  .subscribe(new BaseObserver<Map<String, String>>(this, View) {
                      @Override
                      protected void onSuccess(Map<String, String> map) {
                          // StringUtils.isEmpty is true for null and for a zero-length string. A
                          // reply map with no content key, or with an empty content value,
                          // therefore produces no callback. A reply whose content is hi calls
                          // sendMessageSuccess with hi.
                          if (View != null && map != null && !StringUtils.isEmpty(map.get("content"))) {
                              View.sendMessageSuccess(map.get("content"));
                          }
                      }
                  });
    }

}
