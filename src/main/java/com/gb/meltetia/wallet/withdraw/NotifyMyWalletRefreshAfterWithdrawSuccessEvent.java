/*
 * Carries no data; the event's type by itself is the whole message.
 */
package com.gb.meltetia.wallet.withdraw;

public class NotifyMyWalletRefreshAfterWithdrawSuccessEvent {
    public NotifyMyWalletRefreshAfterWithdrawSuccessEvent() {
    }
}
