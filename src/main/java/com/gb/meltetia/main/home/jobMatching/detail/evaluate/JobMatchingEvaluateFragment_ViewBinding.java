/*
 * Binds the evaluation fragment's view fields to views found under a layout root and sends clicks
 * on the confirm view to click2Evaluate; unbind reverses all of it. The constructor has to run
 * once the layout exists and before the fragment touches any of these fields. unbind nulls each
 * reference so the fragment keeps no views afterwards. flexboxTag is looked up with the common
 * library's R, and the other views with the app's R.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;
import com.meltetia.commonlibrary.view.jmLoadingLayout.JmLoadingLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class JobMatchingEvaluateFragment_ViewBinding implements Unbinder {
  private JobMatchingEvaluateFragment target;

  /**
   * Keeps the confirm view so unbind can remove its click listener after the fragment's tv_confirm
   * field is already null.
   */
  private View view7f0905bd;

  public JobMatchingEvaluateFragment_ViewBinding(final JobMatchingEvaluateFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field in the description string when the
    // id is missing or the view has another type.
    target.flexboxTag = Utils.findRequiredViewAsType(source, R.id.flexbox_tag, "field 'flexboxTag'", FlexboxTag.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_limited = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_limited, "field 'tv_limited'", TextView.class);
    target.jmLoading = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.jm_loading, "field 'jmLoading'", JmLoadingLayout.class);
    target.srb_attitude = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.srb_attitude, "field 'srb_attitude'", ScaleRatingBar.class);
    target.tv_score_attitude = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_score_attitude, "field 'tv_score_attitude'", TextView.class);
    target.srb_speed = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.srb_speed, "field 'srb_speed'", ScaleRatingBar.class);
    target.tv_score_speed = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_score_speed, "field 'tv_score_speed'", TextView.class);
    target.srb_quality = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.srb_quality, "field 'srb_quality'", ScaleRatingBar.class);
    target.tv_score_quality = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_score_quality, "field 'tv_score_quality'", TextView.class);
    target.cb_anonymous = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.cb_anonymous, "field 'cb_anonymous'", CheckBox.class);
    // One lookup serves as both the tv_confirm field, through castView, and the click source
    // below.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_confirm, "field 'tv_confirm' and method 'click2Evaluate'");
    target.tv_confirm = Utils.castView(view, com.gb.meltetia.R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view7f0905bd = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls click2Evaluate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click2Evaluate(clickedView);
      }
    });
    target.llTags = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobMatchingEvaluateFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxTag = null;
    target.nestedScrollView = null;
    target.etContent = null;
    target.tv_limited = null;
    target.jmLoading = null;
    target.srb_attitude = null;
    target.tv_score_attitude = null;
    target.srb_speed = null;
    target.tv_score_speed = null;
    target.srb_quality = null;
    target.tv_score_quality = null;
    target.cb_anonymous = null;
    target.tv_confirm = null;
    target.llTags = null;

    // Removing the listener drops the inline listener's reference to the fragment through target.
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
