/*
 * Declares the contract between a user-signature screen and its presenter. getImUserInfoSuccess
 * has an empty default body, so views may leave it out.
 */
package com.gb.meltetia.commonUI.userinfo

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView
import com.meltetia.commonlibrary.entity.UserSigInfo

interface UserSigContact {
    interface View : BaseView {
        fun getUserSigSuccess(data: UserSigInfo)
        fun getUserSigFail()
        fun getImUserInfoSuccess() {}
    }

    interface Presenter : BasePresenter {
        fun getUserSig()
        fun getImUserInfo(userNo: String)
    }
}
