/*
 * Butter Knife binding for the question-details fragment: it finds the question and time labels
 * and the answer input in the inflated view, and sends commit-button clicks to click2Answer
 * through a debounced listener. unbind undoes all of this and can run only once.
 */
package com.gb.meltetia.jobdetails.question.details;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class QuestionDetailsFragment_ViewBinding implements Unbinder {
  private QuestionDetailsFragment target;

  private View view2131296422;

  public QuestionDetailsFragment_ViewBinding(final QuestionDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // The time label's id comes from the common library's R class, not the app's own, so that
    // layout must contain it.
    target.tv_time = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'click2Answer'");
    // The button is kept so unbind can detach its listener later.
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Answer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailsFragment target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tv_time = null;
    target.et_content = null;

    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
