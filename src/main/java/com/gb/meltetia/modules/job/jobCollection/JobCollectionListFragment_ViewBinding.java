/*
 * Connects JobCollectionListFragment's titleBar field to the view with the titleBar id, failing at
 * bind time if that view is missing, and clears the field again on unbind.
 */
package com.gb.meltetia.modules.job.jobCollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class JobCollectionListFragment_ViewBinding implements Unbinder {
  private JobCollectionListFragment target;

  public JobCollectionListFragment_ViewBinding(JobCollectionListFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    JobCollectionListFragment target = this.target;
    // The target reference is dropped on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
