/*
 * Butter Knife binding for the question-list fragment: it finds the question input and sends
 * ask-button clicks to click2Ask through a debounced listener. unbind nulls the field, detaches
 * the listener, and throws if it is called a second time.
 */
package com.gb.meltetia.jobdetails.question.list;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class QuestionListFragment_ViewBinding implements Unbinder {
  private QuestionListFragment target;

  private View view2131296418;

  public QuestionListFragment_ViewBinding(final QuestionListFragment target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ask, "method 'click2Ask'");
    // The button is held only so unbind can remove its click listener.
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Ask(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
