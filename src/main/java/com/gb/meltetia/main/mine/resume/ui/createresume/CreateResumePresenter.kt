/*
 * Sends the basic resume fields to the resume service's submitBaseEdit call on a stream composed
 * with RxSchedulers. When the request succeeds, it calls createResumeDataSuccess on the attached
 * view.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import android.content.Context

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.main.mine.resume.ResumeServices

/**
 * @ClassName CreateResumePresenter
 */
class CreateResumePresenter(context: Context, view: CreateResumeContact.View) : BasePresenterImpl<CreateResumeContact.View>(view, context), CreateResumeContact.Presenter {
    override fun createResumeData(logUrl: String?, name: String, sex: String, birthday: String, ed: String, area: String?, pos: String, money: String?) {
        // The arguments follow submitBaseEdit's order. The fifth argument is always null, and
        // money is passed before pos.
        RetrofitManager.getInstance().buildServices(ResumeServices::class.java!!)
                .submitBaseEdit(
                        logUrl
                        , name
                        , sex
                        , birthday
                        , null
                        , ed
                        , area
                        , money
                        , pos
                )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    // Success only notifies the view. The response body t is never read.
                    override fun onSuccess(t: Any) {
                        if (View != null) {
                            View.createResumeDataSuccess()
                        }
                    }
                })
    }


}
