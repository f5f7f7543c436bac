// Stand-in for Android-PickerView 4.1 (com.contrarywind.interfaces), written for this app: only the members it calls.
package com.contrarywind.interfaces;

/**
 * An item that shows its own text on a picker wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
