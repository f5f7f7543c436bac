package com.gb.meltetia.modules.wallet.fundingDetails

/**
 * Codes for LianLianFundingEntity.typeId. Only CREDIT is matched directly by LianLianListAdapter.
 */
object FundType {
    /**
     * "金额类型 2 提现 4 赠送"
     */

    const val CREDIT = 4
    const val OUT = 2
}
