/*
 * Connects CommentListFragment to its views. The constructor finds et_content and btn_commit in
 * the given root view and fails if either is missing. Button clicks go through a debouncing
 * listener to click2Commit. unbind reverses all of this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.gb.meltetia.jobdetails.question.comment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  private View btnCommit;

  public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'click2Commit'");
    btnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here so that a repeated unbind fails the check above.
    this.target = null;

    target.etContent = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
