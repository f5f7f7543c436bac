/*
 * An empty class whose instances carry no data, so only the type itself matters.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword;

public class TransactionPasswordSuccessEvent {
}
