/*
 * Contract for the record screen: the presenter loads records for a month string and reports them
 * to a view callback that may get null.
 */
package com.gb.meltetia.modules.advance.advanceRecord

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AdvanceRecordContact {

    interface View : BaseView {
        fun getAdvanceRecordInfoSuccess(advanceRecordInfo: RecordInfo?)
    }

    interface Presenter : BasePresenter {
        fun getAdvanceRecordInfo(dataTime:String)
    }
}
