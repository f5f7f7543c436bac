/*
 * Defines the withdraw screen's contract: each presenter request has a matching success callback
 * on the view, for example bindThird ends in bindThirdSuccess.
 */
package com.gb.meltetia.wallet.withdraw;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface WithdrawContact {
    interface View extends BaseView {
        void getWithdrawInfoSuccess(WithdrawInfo withdrawInfo);

        void unBindThirdSuccess();

        void bindThirdSuccess();

        void sendCode4WithdrawSuccess();

        void withdrawSuccess();
    }

    interface Presenter extends BasePresenter {
        void getWithdrawInfo();

        void unBindThird(String thirdType);

        /**
         * The WeChat arguments are used only when thirdType is "weChat"; every other type sends
         * the Alipay account and account name instead.
         */
        void bindThird(String thirdType, String weChatOpenId, String weChatUnionId,
                       String weChatNickName, String alipayAccount, String alipayAccountName);

        void sendCode4Withdraw(String mobile);

        void withdraw(String amount, String code, String password);
    }
}
