/*
 * Single-method callback that hands one City to its receiver.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import com.gb.meltetia.commonUI.addressSelector.City;

public interface OnCitySelectedListener {
    void onCitySelected(City city);
}
