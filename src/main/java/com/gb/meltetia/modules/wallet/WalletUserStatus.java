package com.gb.meltetia.modules.wallet;

/**
 * Codes compared against MyWalletInfo.getUserStatus(). They arrive from parsed JSON, so keep the
 * numbers unchanged.
 */
public interface WalletUserStatus {
    /**
     * 用户状态 0-申请中 1-审核中 2-正常 3-作废
     */
    int APPLIING = 0;
    int VERIFICATION = 1;
    int NORMAL = 2;
    int CANCEL = 3;
}
