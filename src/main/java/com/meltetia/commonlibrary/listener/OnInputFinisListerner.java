/*
 * Callback contract that hands a finished piece of text input to the implementer.
 */
package com.meltetia.commonlibrary.listener;

public interface OnInputFinisListerner {
    void OnFinishInput(String inputStr);
}
