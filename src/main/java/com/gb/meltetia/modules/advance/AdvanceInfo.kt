/*
 * Holds the advance home data that AdvancePresenter passes to the view's loadData after a
 * successful fetch.
 */
package com.gb.meltetia.modules.advance

/**
 * Amounts default to 0.0 and newLoanCount to 0, while the other fields have no default and must be
 * supplied; orgLoanStaus takes the ORG_LOAN_STATUS values and userStaus the USER_STATUS values
 * defined in AdvanceUserStatus.
 */
data class AdvanceInfo(
        val appLoanCount: Int,
        val aviAmount: Double = 0.0,
        val lastMonthAmount: Double = 0.0,
        val loanHigeAmount: Double = 0.0,
        val loanLowAmount: Double = 0.0,
        val newLoanCount: Int = 0,
        val orgId: String,
        val orgName: String,
        val thisMonthAmount: Double = 0.0,
        val totalAmount: Double = 0.0,
        /**
         * 机构可使用借款额度
         */
        val orgAviAmount: Double = 0.0,
        val totalCount: Int,
        /**
         * 用户申请占比
         */
        val useApplyCount: Int,

        val weekCount: Int,
        /**
         * 用户本周剩余可借次数
         */
        val useSurplusCount: Int,
        /**
         * 该机构减免额度状态, 0未开放, 1已开放
         */
        val orgLoanStaus: Int,

        /**
         * 该用户是否有还款中的订单, true有,false无
         */
        val userAppLoanStaus: Boolean,

        /**
         * 个人用户状态, 0未开启, 1已开启, 2限制借款用户
         */
        val userStaus: Int

)
