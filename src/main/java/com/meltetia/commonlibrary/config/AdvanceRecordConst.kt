/*
 * Holds the status codes for advance records, each with its display text, plus three hex colors
 * for showing a status.
 */
package com.meltetia.commonlibrary.config

/**
 * Codes run from 0 to 6 with no gaps. Each _TEXT constant is the label for the code declared just
 * above it.
 */
object AdvanceRecordConst {

    /**
     * 等待审核
     */
    const val WAITING_AUDIT = 0

    const val WAITING_AUDIT_TEXT = "等待审核"

    /**
     * 等待发薪
     */
    const val WAITING_FOR_PAY = 1

    const val WAITING_FOR_PAY_TEXT = "等待发薪"

    /**
     * 正在发薪
     */
    const val PAYING = 2

    const val PAYING_TEXT = "正在发薪"

    /**
     * 发薪成功
     */
    const val PAY_SUCCESS = 3

    const val PAY_SUCCESS_TEXT = "发薪成功"

    /**
     * 审核未通过
     */
    const val AUDIT_FAILED = 4

    const val AUDIT_FAILED_TEXT = "审核未通过"

    /**
     * 发薪失败
     */
    const val PAY_FAILURE = 5

    const val PAY_FAILURE_TEXT = "发薪失败"

    /**
     * 过期失效
     */
    const val INVALID = 6

    const val INVALID_TEXT = "过期失效"


    /**
     * Colors are #RRGGBB strings. Nothing here ties a color to a status code.
     */
    const val STATUS_COLOR_BLUE = "#4F93FE"

    const val STATUS_COLOR_YELLOW = "#FFB628"

    const val STATUS_COLOR_RED = "#EC6066"

}
