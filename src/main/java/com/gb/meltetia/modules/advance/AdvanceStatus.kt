/*
 * Names the advance order status codes 0 to 6 and maps each to a hex color string for display.
 */
package com.gb.meltetia.modules.advance

object AdvanceStatus {
    // 待审核
    const val MODERATED = 0

    // 待放款
    const val WAITING_FOR_PAY = 1

    // 还款中
    const val PAYING = 2

    // 已还清
    const val PAY_SUCCESS = 3

    // 审核未通过
    const val AUDIT_NOT_PASSED = 4

    // 放款失败
    const val PAY_FAILURE = 5

    // 已失效
    const val EXPIRED = 6

    /**
     * MODERATED, WAITING_FOR_PAY and PAYING share one color and PAY_SUCCESS has its own;
     * AUDIT_NOT_PASSED, PAY_FAILURE, EXPIRED and any unknown code fall to the else color.
     */
    fun getStatusColor(status: Int) : String{
        return when(status){
            MODERATED -> "#FFB628"
            WAITING_FOR_PAY -> "#FFB628"
            PAYING -> "#FFB628"
            PAY_SUCCESS -> "#4F93FE"
            else -> "#EC6066"
        }
    }

}
