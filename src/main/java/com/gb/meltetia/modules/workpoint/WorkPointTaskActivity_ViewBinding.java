/*
 * Wires WorkPointTaskActivity's three ItemLayout fields and their click handlers from a view tree,
 * and undoes that wiring in unbind. Each item is looked up by id, cast to ItemLayout and stored
 * both in a field on the target and in a private field here. It is then given a
 * DebouncingOnClickListener that calls the matching click2 method on the target.
 */
package com.gb.meltetia.modules.workpoint;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.ItemLayout;

public class WorkPointTaskActivity_ViewBinding implements Unbinder {
  private WorkPointTaskActivity target;

  /**
   * The bound views are kept here so unbind can still clear their listeners after the target's
   * fields are nulled.
   */
  private View view7f09024f;

  private View view7f090247;

  private View view7f090251;

  public WorkPointTaskActivity_ViewBinding(WorkPointTaskActivity target) {
    // When no view is given, the activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public WorkPointTaskActivity_ViewBinding(final WorkPointTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.il_sign, "field 'ilSign' and method 'click2Sign'");
    target.ilSign = Utils.castView(view, R.id.il_sign, "field 'ilSign'", ItemLayout.class);
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Sign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_invite, "field 'ilInvite' and method 'click2Invite'");
    target.ilInvite = Utils.castView(view, R.id.il_invite, "field 'ilInvite'", ItemLayout.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Invite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_suggest, "field 'ilSuggest' and method 'click2Suggest'");
    target.ilSuggest = Utils.castView(view, R.id.il_suggest, "field 'ilSuggest'", ItemLayout.class);
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Suggest(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkPointTaskActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilSign = null;
    target.ilInvite = null;
    target.ilSuggest = null;

    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
  }
}
