/*
 * Callback contract with two no-argument methods, one for a dialog's cancel outcome and one for
 * its confirm outcome.
 */
package com.meltetia.commonlibrary.listener;

public interface OnCommonDialogListener {

    void OnCommonDialogCancel();

    void OnCommonDialogConfirm();

}
