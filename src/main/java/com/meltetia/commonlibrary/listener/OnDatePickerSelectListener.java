/*
 * Callback contract that hands the selected date to the implementer as a string.
 */
package com.meltetia.commonlibrary.listener;

public interface OnDatePickerSelectListener {
    void OnDatePicker(String date);
}
