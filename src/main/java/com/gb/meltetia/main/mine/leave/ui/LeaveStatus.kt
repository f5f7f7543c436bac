/*
 * Integer codes 0 to 3 for a leave request's review state, held in a companion object.
 */
package com.gb.meltetia.main.mine.leave.ui

interface LeaveStatus {
    companion object {
        // 审核中
        const val CHECK_PENDING = 0

        // 已同意
        const val HAS_AGREE = 1

        // 已拒绝
        const val HAS_REFUSED = 2

        // 已撤销
        const val HAS_WITHDRAW = 3

    }
}
