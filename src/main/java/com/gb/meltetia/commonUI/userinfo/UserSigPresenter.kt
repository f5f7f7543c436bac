/*
 * Fetches the signed-in user's signature and IM user info from UserServices and reports the
 * outcome to the attached view. Each request is built from RetrofitManager, run through
 * RxSchedulers.compose() and observed by a BaseObserver. Its callbacks forward to View only when
 * View is non-null.
 */
package com.gb.meltetia.commonUI.userinfo

import android.content.Context
import com.gb.meltetia.commonUI.UserServices
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.meltetia.commonlibrary.entity.UserSigInfo
import com.meltetia.commonlibrary.util.user.UserInfoManager

class UserSigPresenter(view: UserSigContact.View, context: Context) : BasePresenterImpl<UserSigContact.View>(view, context), UserSigContact.Presenter {
    override fun getUserSig() {
        RetrofitManager.getInstance().buildServices(UserServices::class.java).getUserSig(UserInfoManager.getUserNo())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<UserSigInfo>() {
                    override fun onSuccess(data: UserSigInfo) {
                        this@UserSigPresenter.View?.getUserSigSuccess(data)
                    }

                    // Server-side failures and thrown errors both end in getUserSigFail, so the
                    // view handles a single failure path.
                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        this@UserSigPresenter.View?.getUserSigFail()
                    }

                    override fun onHandError(e: Throwable?) {
                        this@UserSigPresenter.View?.getUserSigFail()
                    }
                })
    }

    override fun getImUserInfo(userNo: String) {
        // The request is keyed on the stored user number from UserInfoManager. The response body
        // is not passed on, only the fact that a non-null one arrived.
        RetrofitManager.getInstance().buildServices(UserServices::class.java).getImUserInfo(UserInfoManager.getUserNo())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>() {
                    override fun onSuccess(t: Any?) {
                        if (this@UserSigPresenter.View == null || t == null) {
                            return
                        }
                        this@UserSigPresenter.View.getImUserInfoSuccess()
                    }
                })
    }
}
