/*
 * Fetches the random security key and stores its parts in the global AppConfig fields before
 * telling the view.
 */
package com.gb.meltetia.modules.common.security

import android.content.Context

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.security.SecretServices
import com.meltetia.commonlibrary.constants.AppConfig

class SecretPresenter(view: SecretContact.View, context: Context) : BasePresenterImpl<SecretContact.View>(view, context),
        SecretContact.Presenter {

    override fun getRandom() {
        RetrofitManager.getInstance().buildServices(SecretServices::class.java)
                .getRandom()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                    override fun onSuccess(data: SecretRandom?) {
                        // A null body throws here, and then neither AppConfig nor the view is
                        // updated.
                        AppConfig.RANDOM_KEY = data!!.key
                        AppConfig.RANDOM_X = data.x
                        // RANDOM_Y keeps only the text after the last dot of x: "ab.cd.ef" gives
                        // "ef", and an x with no dot is stored whole.
                        AppConfig.RANDOM_Y = data.x.split(".").last()
                        AppConfig.TIMESTAMP = data.timestamp
                        // Runs only after all four AppConfig fields are set, so the view can read
                        // them in its callback.
                        View?.getRandomSuccess(data)
                    }

                })
    }
}
