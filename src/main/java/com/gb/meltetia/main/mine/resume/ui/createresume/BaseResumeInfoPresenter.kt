/*
 * Fetches the basic part of one user's resume and passes it to the view. Each call gets the resume
 * service from RetrofitManager, runs the request on the io scheduler and delivers the result on
 * the main thread through a BaseObserver that holds this presenter and its view.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.main.mine.resume.ResumeServices

class BaseResumeInfoPresenter(view: BaseResumeInfoContact.View) :
    BasePresenterImpl<BaseResumeInfoContact.View>(view), BaseResumeInfoContact.Presenter {

    override fun getBaseResumeInfo(userId: String) {
        // The service is fetched on every call because buildServices rebuilds Retrofit when the
        // server setting changes.
        RetrofitManager.getInstance().buildServices(ResumeServices::class.java)
            .getBaseResumeInfo(userId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseResumeInfo>(this, View) {
                override fun onSuccess(t: BaseResumeInfo?) {
                    // Dropped when the view is gone by the time the reply arrives.
                    this@BaseResumeInfoPresenter.View?.getBaseResumeInfoSuccess(t)
                }
            })
    }
}
