/*
 * Names the numeric states found in AdvanceInfo's userStaus and orgLoanStaus fields.
 */
package com.gb.meltetia.modules.advance

object AdvanceUserStatus {
    //未开启
    const val USER_STATUS_NONACTIVATED = 0
    //已开启
    const val USER_STATUS_OPENED = 1
    //限制借款用户
    const val USER_STATUS_BLACK_LIST = 2

    const val ORG_LOAN_STATUS_NONACTIVATED = 0

    const val ORG_LOAN_STATUS_OPENED = 1

}
