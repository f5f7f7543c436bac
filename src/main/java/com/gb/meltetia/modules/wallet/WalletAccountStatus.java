package com.gb.meltetia.modules.wallet;

/**
 * Codes compared against MyWalletInfo.getAcctStatus(). They arrive from parsed JSON, so keep the
 * numbers unchanged.
 */
public interface WalletAccountStatus {
    /**
     * 账户状态 0-正常 1-注销 2-锁定 3-挂失 4-待激活
     */
    int NORMAL = 0;
    int LOGOUT = 1;
    int LOCKED = 2;
    int REPORT_LOSS = 3;
    int TO_BE_ACTIVATED = 4;
}
