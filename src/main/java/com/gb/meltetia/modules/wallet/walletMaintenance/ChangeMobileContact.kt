/*
 * Contracts for changing the bound phone number: the presenter sends the apply and SMS
 * verification requests, and the view receives their success or failure callbacks.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface ChangeMobileContact {

    interface Presenter : BasePresenter {
        fun changeMobileApply(oldMobile: String, newMobile: String, password: String, random_key: String)
        /**
         * 验证短信验证码
         * @param mobile
         * @param smsCode
         */
        fun changeMobileVerify(mobile: String, smsCode: String)
    }

    interface View : BaseView {
        fun changeMobileApplySuccess()
        fun changeMobileApplyFailed(message: String)
        /**
         * 验证短信成功后回调
         */
        fun changeMobileVerifySuccess()
    }


}
