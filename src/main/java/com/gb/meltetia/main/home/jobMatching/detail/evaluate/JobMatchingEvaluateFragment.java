/*
 * Screen for rating a job match on three star bars, picking tags and writing a remark, or for
 * viewing an evaluation already made. The "hadEvaluate" argument set in newInstance picks the mode
 * in init. View mode locks the inputs and asks JobMatchingEvaluatePresenter for the stored
 * EvaluateInfo. Edit mode sets default scores, loads selectable tags through a separate
 * JobMatchingEvaluateTagsPresenter and wires the text and keyboard listeners. Confirm gathers the
 * ratings, selected tag numbers, trimmed remark and anonymous flag into one commitEvaluate call;
 * on success the listener is told and the fragment pops itself.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;
import com.meltetia.commonlibrary.view.jmLoadingLayout.JmLoadingLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class JobMatchingEvaluateFragment extends BaseFragment<JobMatchingEvaluateContact.Presenter>
        implements JobMatchingEvaluateContact.View, TextWatcher, JmLoadingLayout.OnRetryListener {


    /**
     * Shows the loading, complete or error state of the tag request only; its retry goes to
     * onRetry.
     */
    @BindView(R.id.jm_loading)
    JmLoadingLayout jmLoading;
    @BindView(com.meltetia.commonlibrary.R.id.flexbox_tag)
    FlexboxTag flexboxTag;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.srb_attitude)
    ScaleRatingBar srb_attitude;
    @BindView(R.id.tv_score_attitude)
    TextView tv_score_attitude;
    @BindView(R.id.srb_speed)
    ScaleRatingBar srb_speed;
    @BindView(R.id.tv_score_speed)
    TextView tv_score_speed;
    @BindView(R.id.srb_quality)
    ScaleRatingBar srb_quality;
    @BindView(R.id.tv_score_quality)
    TextView tv_score_quality;
    @BindView(R.id.cb_anonymous)
    CheckBox cb_anonymous;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_limited)
    TextView tv_limited;

    /**
     * Match id from the "id" argument, sent with both the load and the submit request.
     */
    private String mMatchingId;
    /**
     * Optional and set only through setOnEvaluateSuccessListener; commitEvaluateSuccess skips it
     * when null.
     */
    private OnEvaluateSuccessListener onEvaluateSuccessListener;
    /**
     * Set only in init from the arguments; a missing key reads as false, which opens edit mode.
     */
    private boolean mHadEvaluate = false;
    /**
     * Created on the first getTags call and reused for retries; onDestroy detaches it only if it
     * was created.
     */
    private JobMatchingEvaluateTagsPresenter mJobMatchingEvaluateTagsPresenter;

    @Override
    protected JobMatchingEvaluateContact.Presenter createPresenter() {
        return new JobMatchingEvaluatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_matching_evaluate_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(com.gb.meltetia.R.color.white).init();
    }

    @Override
    public void init(View view, Bundle bundle) {
        super.init(view, bundle);
        mMatchingId = getArguments().getString("id");
        mHadEvaluate = getArguments().getBoolean("hadEvaluate");
        // Runs before either branch, so in view mode the inputs are already locked when the stored
        // evaluation is shown.
        setCanEditable(mHadEvaluate);
        if (mHadEvaluate) {
            // View mode skips default ratings, tag loading and all listeners; its tag block is
            // filled only from the stored tags in getEvaluateInfoSuccess.
            Presenter.getEvaluateInfo(mMatchingId);
        } else {
            initRatingBars();

            getTags();

            jmLoading.setOnRetryListener(this);

            etContent.addTextChangedListener(this);
            // When the keyboard opens (height above 0), the scroll view moves down by the editor's
            // height after 300 ms so the remark box stays in sight; when it closes, the editor
            // loses focus. The null checks cover callbacks that run after the bound views were
            // cleared.
            KeyboardUtils.registerSoftInputChangedListener((Activity) mContext, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    if (height > 0) {
                        if (nestedScrollView != null) {
                            nestedScrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 滚动到底部
                                    if (nestedScrollView != null && etContent != null) {
                                        nestedScrollView.smoothScrollBy(0, etContent.getHeight());
                                    }
                                }
                            }, 300);
                        }
                    } else {
                        if (etContent != null) {
                            etContent.clearFocus();
                        }
                    }
                }
            });
        }
    }

    /**
     * true locks all three bars, the remark box and the anonymous box and hides confirm; false
     * enables each of them again and shows confirm. Each bar has enabled, scrollable and clickable
     * switched together.
     */
    private void setCanEditable(boolean hadEvaluate) {
        if (hadEvaluate) {
            srb_attitude.setEnabled(false);
            srb_attitude.setScrollable(false);
            srb_attitude.setClickable(false);
            srb_speed.setEnabled(false);
            srb_speed.setScrollable(false);
            srb_speed.setClickable(false);
            srb_quality.setEnabled(false);
            srb_quality.setScrollable(false);
            srb_quality.setClickable(false);
            tv_confirm.setVisibility(View.GONE);
            etContent.setEnabled(false);
            cb_anonymous.setEnabled(false);
        } else {
            srb_attitude.setEnabled(true);
            srb_attitude.setScrollable(true);
            srb_attitude.setClickable(true);
            srb_speed.setEnabled(true);
            srb_speed.setScrollable(true);
            srb_speed.setClickable(true);
            srb_quality.setEnabled(true);
            srb_quality.setScrollable(true);
            srb_quality.setClickable(true);
            tv_confirm.setVisibility(View.VISIBLE);
            etContent.setEnabled(true);
            cb_anonymous.setEnabled(true);
        }
    }

    /**
     * The listeners are attached after the three setRating(5f) calls, so the first labels come
     * from the literal "5分". A later change to 4 shows "4.0分" because the float is concatenated as
     * is, and a rating of 0 clears the label.
     */
    private void initRatingBars() {
        srb_attitude.setRating(5f);
        tv_score_attitude.setText("5分");
        srb_speed.setRating(5f);
        tv_score_speed.setText("5分");
        srb_quality.setRating(5f);
        tv_score_quality.setText("5分");
        srb_attitude.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 0.0f) {
                    tv_score_attitude.setText("");
                } else {
                    tv_score_attitude.setText(rating + "分");
                }
            }
        });
        srb_speed.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 0.0f) {
                    tv_score_speed.setText("");
                } else {
                    tv_score_speed.setText(rating + "分");
                }
            }
        });
        srb_quality.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 0.0f) {
                    tv_score_quality.setText("");
                } else {
                    tv_score_quality.setText(rating + "分");
                }

            }
        });
    }

    /**
     * The ratings are read as shown, so a bar dragged to 0 is submitted as 0.
     */
    @OnClick(R.id.tv_confirm)
    public void click2Evaluate(View view) {
        float attitude = srb_attitude.getRating();
        float speed = srb_speed.getRating();
        float match = srb_quality.getRating();
        List<BaseFlexboxTag> tags = flexboxTag.getSelectedTags();

        // Stays null when nothing is selected, and the presenter then leaves "tags" out of the
        // request; otherwise it holds getTagNo of each selected tag, in the order getSelectedTags
        // returns them.
        List<String> selectTag = null;
        if (tags != null && tags.size() > 0) {
            selectTag = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                selectTag.add(tags.get(i).getTagNo());
            }
        }

        // Trimmed, so a remark of only spaces becomes "" and the presenter omits it.
        String remark = etContent.getText().toString().trim();
        // Matches EvaluateInfo.isAnonymous, which treats 1 as anonymous.
        int evalType = cb_anonymous.isChecked() ? 1 : 2;

        Presenter.commitEvaluate(mMatchingId, evalType, attitude, speed, match, selectTag, remark);
    }

    /**
     * Shows a centered toast, notifies the listener if one was given, then pops the support
     * fragment manager's stack to leave the screen.
     */
    @Override
    public void commitEvaluateSuccess() {
        ToastUtils.showCenterToast(mContext, "评价成功");
        if (onEvaluateSuccessListener != null) {
            onEvaluateSuccessListener.onEvaluateSuccess();
        }
        FragmentUtils.pop(getSupportFragmentManager());
    }

    /**
     * Fills the locked view. A score of 0 leaves its label empty, as the edit-mode listeners do.
     * Stored tags become checked EvaluateTags with the string in value, and the tag block is
     * hidden when there are none. The counter is set here because no text watcher is registered in
     * this mode.
     */
    @Override
    public void getEvaluateInfoSuccess(EvaluateInfo evaluateInfo) {
        srb_attitude.setRating(evaluateInfo.getAttitude());
        tv_score_attitude.setText(evaluateInfo.getAttitude() == 0 ? "" : evaluateInfo.getAttitude() + "分");
        srb_speed.setRating(evaluateInfo.getSpeed());
        tv_score_speed.setText(evaluateInfo.getSpeed() == 0 ? "" : evaluateInfo.getSpeed() + "分");
        srb_quality.setRating(evaluateInfo.getMatch());
        tv_score_quality.setText(evaluateInfo.getMatch() == 0 ? "" : evaluateInfo.getMatch() + "分");

        List<BaseFlexboxTag> tags = new ArrayList<>();
        if (evaluateInfo.getTags() != null && evaluateInfo.getTags().size() > 0) {
            for (int i = 0; i < evaluateInfo.getTags().size(); i++) {
                String text = evaluateInfo.getTags().get(i);
                tags.add(new EvaluateTag("", text, true));
            }

            flexboxTag.setTags(tags);
            llTags.setVisibility(View.VISIBLE);
        } else {
            llTags.setVisibility(View.GONE);
        }

        etContent.setText(evaluateInfo.getRemark());
        // For example, a 12-character remark shows "12/200"; since getRemark turns null into "", a
        // missing remark shows "0/200".
        tv_limited.setText(new SpanUtils().append(String.valueOf(evaluateInfo.getRemark().length())).append("/200").create());
        cb_anonymous.setChecked(evaluateInfo.isAnonymous());
    }

    /**
     * The retry listener is registered only in edit mode, so retry only requests the tags again.
     */
    @Override
    public void onRetry() {
        getTags();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the editor's current length over 200; for example, after the 37th character it
        // reads "37/200".
        tv_limited.setText(new SpanUtils().append(String.valueOf(s.length())).append("/200").create());
    }

    /**
     * Builds the tag presenter once, with an inline View that sends loading and error states to
     * jmLoading and the result to flexboxTag. Every call, including a retry, then requests the
     * tags again.
     */
    public void getTags() {
        if (mJobMatchingEvaluateTagsPresenter == null) {
            mJobMatchingEvaluateTagsPresenter = new JobMatchingEvaluateTagsPresenter(new JobMatchingEvaluateTagsContact.View() {
                @Override
                public void getEvaluateTagsSuccess(List<EvaluateTag> evaluateTags) {
                    // The copy widens the element type to BaseFlexboxTag for setTags; each
                    // EvaluateTag already implements it.
                    ArrayList<BaseFlexboxTag> baseFlexboxTags = new ArrayList<>(evaluateTags);
                    flexboxTag.setTags(baseFlexboxTags);
                }

                @Override
                public void showLoadingDialog(String tip) {
                    jmLoading.loading();
                }

                @Override
                public void dismissLoadingDialog() {
                    jmLoading.complete();
                }

                // Tips from the tag request are ignored; a failure shows through onError and the
                // retry layout instead.
                @Override
                public void showTip(String tip) {

                }

                @Override
                public void onError() {
                    jmLoading.error();
                }
            });
        }
        mJobMatchingEvaluateTagsPresenter.getEvaluateTags();
    }

    /**
     * Called once a submit succeeds, just before the fragment pops itself.
     */
    public interface OnEvaluateSuccessListener {
        void onEvaluateSuccess();
    }

    @Override
    public void onDestroy() {
        // Removes the watcher and keyboard listener and detaches the tag presenter before the base
        // class tears down.
        if (etContent != null) {
            etContent.removeTextChangedListener(this);
        }
        // Runs in both modes, although a keyboard listener is registered only in edit mode;
        // mContext is cast to Activity as in init.
        KeyboardUtils.unregisterSoftInputChangedListener(((Activity) mContext).getWindow());
        if (mJobMatchingEvaluateTagsPresenter != null) {
            mJobMatchingEvaluateTagsPresenter.detach();
        }
        super.onDestroy();
    }

    public void setOnEvaluateSuccessListener(OnEvaluateSuccessListener onEvaluateSuccessListener) {
        this.onEvaluateSuccessListener = onEvaluateSuccessListener;
    }

    /**
     * Only id and hadEvaluate go into the arguments Bundle; the listener is held on this instance
     * through setOnEvaluateSuccessListener.
     */
    public static JobMatchingEvaluateFragment newInstance(String matchingId, boolean hadEvaluate, OnEvaluateSuccessListener onEvaluateSuccessListener) {
        Bundle args = new Bundle();
        args.putString("id", matchingId);
        args.putBoolean("hadEvaluate", hadEvaluate);
        JobMatchingEvaluateFragment fragment = new JobMatchingEvaluateFragment();
        fragment.setOnEvaluateSuccessListener(onEvaluateSuccessListener);
        fragment.setArguments(args);
        return fragment;
    }
}
