/*
 * Connects CityChooseFragment's four view fields to views in the inflated layout by resource id,
 * and clears them again on unbind. A binding object serves exactly one target, and calling unbind
 * twice throws.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class CityChooseFragment_ViewBinding implements Unbinder {
  private CityChooseFragment target;

  public CityChooseFragment_ViewBinding(CityChooseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of a different type; the
    // quoted field name goes into that error message.
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvUsually = Utils.findRequiredViewAsType(source, R.id.rv_usually_city, "field 'rvUsually'", RecyclerView.class);
    target.tvCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_city_title, "field 'tvCityTitle'", TextView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'rvCity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityChooseFragment target = this.target;
    // The target is nulled next, so a second unbind call lands here instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code running after unbind must not touch
    // them.
    target.rvProvince = null;
    target.rvUsually = null;
    target.tvCityTitle = null;
    target.rvCity = null;
  }
}
