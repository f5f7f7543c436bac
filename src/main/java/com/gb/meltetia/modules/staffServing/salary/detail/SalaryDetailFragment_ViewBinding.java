/*
 * Binds SalaryDetailFragment's annotated view fields. The constructor finds each view in the
 * inflated source by id and casts it to the field's type, and unbind sets every field back to
 * null. Only one unbind is allowed per binding.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.CommonShapeButton;

public class SalaryDetailFragment_ViewBinding implements Unbinder {
  private SalaryDetailFragment target;

  public SalaryDetailFragment_ViewBinding(SalaryDetailFragment target, View source) {
    this.target = target;

    // recyclerView's id comes from the common library's R and the others from the app's R. A view
    // that is missing or of the wrong type makes findRequiredViewAsType throw, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.csb_type = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.csb_type, "field 'csb_type'", CommonShapeButton.class);
    target.tv_date = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SalaryDetailFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views after unbinding.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_salary = null;
    target.csb_type = null;
    target.tv_date = null;
    target.tv_server_name = null;
  }
}
