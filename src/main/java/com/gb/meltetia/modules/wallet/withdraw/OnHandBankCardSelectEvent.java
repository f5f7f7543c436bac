/*
 * Wraps one bank card Item supplied at construction and replaceable through the setter; neither
 * method checks for null.
 */
package com.gb.meltetia.modules.wallet.withdraw;

import com.gb.meltetia.modules.myBankCard.Item;

public class OnHandBankCardSelectEvent {
    private Item bankCardInfo;

    public OnHandBankCardSelectEvent(Item bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public Item getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(Item bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }
}
