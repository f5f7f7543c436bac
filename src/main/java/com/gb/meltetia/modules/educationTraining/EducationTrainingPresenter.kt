/*
 * Fetches one page of training items of a given type through the Retrofit service, applying the
 * shared scheduler transform before subscribing. On success, the list and the next-page flag go to
 * the view. Because View is nullable, the result is dropped if no view is attached.
 */
package com.gb.meltetia.modules.educationTraining

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class EducationTrainingPresenter(myView: EducationTrainingContact.View) : BasePresenterImpl<EducationTrainingContact.View>(myView), EducationTrainingContact.Presenter {

    override fun getEducationTrainingList(type: String, index: Int, size: Int) {
        RetrofitManager.getInstance()
            .buildServices(EducationTrainService::class.java)
            .getTrainProjectList(type, index, size)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<EducationTrainingInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<EducationTrainingInfo>?) {
                    // A null response passes a null list and a null flag through to the view.
                    View?.loadEducationTrainingList(t?.list, t?.isHasNextPage)
                }
            })
    }
}
