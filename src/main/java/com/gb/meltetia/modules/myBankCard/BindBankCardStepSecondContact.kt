/*
 * Contract for the second binding step: the presenter verifies the SMS code and resends it, and
 * the view hears of each success.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface BindBankCardStepSecondContact {
    interface View: BaseView{
        fun stepSecondSuccess();

        fun sendSmsSuccess();
    }

    interface Presenter: BasePresenter{
        fun submit(code:String,bankCardNum:String)

        fun sendSms(phone:String)
    }
}
