package com.meltetia.commonlibrary.view.listPicker;

/**
 * getText() supplies the label shown in the picker wheel for one item.
 */
public interface BasePickerData {
    String getText();
}
