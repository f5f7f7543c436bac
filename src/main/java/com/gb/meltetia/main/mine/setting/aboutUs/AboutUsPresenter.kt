/*
 * Fetches about-us data from SettingServices through the shared Retrofit builder and applies the
 * common scheduler transform. On success it passes the result to the view's getAboutUsSuccess.
 */
package com.gb.meltetia.main.mine.setting.aboutUs

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.main.mine.setting.SettingServices

class AboutUsPresenter(view:AboutUsContact.View): BasePresenterImpl<AboutUsContact.View>(view),AboutUsContact.Presenter{

    override fun getAboutUs() {
       RetrofitManager.getInstance().buildServices(SettingServices::class.java)
                .getAboutUs() .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AboutUsData>(this, View) {
                    override fun onSuccess(t: AboutUsData?) {
                        // If View is null at this point, the result is dropped and no screen
                        // update happens.
                        this@AboutUsPresenter.View?.getAboutUsSuccess(t!!)

                    }
                })
    }

}
