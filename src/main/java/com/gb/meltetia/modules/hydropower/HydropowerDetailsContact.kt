/*
 * Pairs a presenter that loads one order's details by id with a view that receives the loaded
 * info.
 */
package com.gb.meltetia.modules.hydropower

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface HydropowerDetailsContact {
    interface Presenter : BasePresenter {
        /**获取水电详情和考勤详情**/
        fun getDetails(orderId: String)
    }

    interface View : BaseView {
        fun getDetailsSuccess(hyropowerDetails: HyropowerDetailsInfo)
    }
}
