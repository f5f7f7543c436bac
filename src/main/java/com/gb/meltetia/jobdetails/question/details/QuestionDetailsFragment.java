/*
 * Shows one question with its answers and lets the user post an answer. init reads the job,
 * publisher and question ids, then initView asks the presenter for the details, and the result
 * fills the question header and the answer list. Posting an answer reloads the details and calls
 * the optional listener. Tapping an answer's comment count adds a CommentListFragment for that
 * answer, and its refresh callback reloads these details.
 */
package com.gb.meltetia.jobdetails.question.details;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.question.comment.CommentListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class QuestionDetailsFragment extends BaseListFragment<QuestionAnswerAdapter, QuestionDetailsContact.Presenter> implements QuestionDetailsContact.View, BaseQuickAdapter.OnItemChildClickListener {

    private String mJobId;
    private String mPublisherId;
    private String mQuestionId;
    /**
     * Kept only as a field, not in the arguments, so it is lost when the system recreates the
     * fragment. Every use checks it for null.
     */
    private OnNotifyRefreshListener onNotifyRefreshListener;

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.job_question_detail_fragment;
    }

    /**
     * Pull-to-refresh and load-more are both off, so the list changes only when this fragment
     * calls getQuestionDetails again.
     */
    @Override
    public boolean isRefreshEnable() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected QuestionAnswerAdapter getAdapter() {
        return new QuestionAnswerAdapter();
    }

    @Override
    protected QuestionDetailsContact.Presenter createPresenter() {

        return new QuestionDetailsPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        Bundle bundle = getArguments();
        mJobId = bundle.getString("jobId");
        mPublisherId = bundle.getString("publisherId");
        mQuestionId = bundle.getString("questionId");

        // The details request is made inside initView, so the ids must be read before this call or
        // nulls would be sent.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        Presenter.getQuestionDetails(mPublisherId, mJobId, mQuestionId);

        // Receives the child clicks that QuestionAnswerAdapter enables on each comment-count area.
        mAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void getQuestionDetailsSuccess(QuestionDetails questionDetails) {
        setData(questionDetails);
    }

    /**
     * 设置问答详情以及回答列表数据
     */
    private void setData(QuestionDetails questionDetails) {

        // A null result leaves the header and the list as they were.
        if (questionDetails == null) {
            return;
        }
        SpanUtils spanUtils = new SpanUtils();
        // setForegroundColor applies to the span appended just before it, so only the prefix is
        // yellow and the question text keeps the default color.
        spanUtils
                .append("问: ")
                .setForegroundColor(getResources().getColor(R.color.logo_yellow))
                .append(questionDetails.getQuestion());

        tvQuestion.setText(spanUtils.create());
        // getUpdateDate never returns null, so a missing date shows only the prefix.
        tv_time.setText("更新于 " + questionDetails.getUpdateDate());

        // getList can return null, and that null is passed to setDataAuto as it is.
        setDataAuto(questionDetails.getList(), false);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick(R.id.btn_commit)
    public void click2Answer(View view) {

        KeyboardUtils.hideSoftInput((Activity) mContext);
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showTip("请输入回答");
            return;
        }

        // The check runs on the trimmed text. For example, "  abc " becomes "abc", which has
        // length 3 and is rejected, while "abcd" passes.
        if (content.length() < 4) {
            showTip("您输入的字数太少");
            return;
        }

        Presenter.releaseAnswers(mPublisherId, mJobId, mQuestionId, content);
    }

    @Override
    public void releaseAnswersSuccess() {
        et_content.setText("");
        et_content.clearFocus();
        // The whole question is reloaded, so the new answer appears in the list.
        Presenter.getQuestionDetails(mPublisherId, mJobId, mQuestionId);

        if (onNotifyRefreshListener != null) {
            onNotifyRefreshListener.onNotifyRefreshListener();
        }
    }

    public interface OnNotifyRefreshListener {
        void onNotifyRefreshListener();
    }

    public static QuestionDetailsFragment newInstance(String jobId, String publisherId, String questionId, OnNotifyRefreshListener onNotifyRefreshListener) {

        Bundle args = new Bundle();
        args.putString("jobId", jobId);
        args.putString("publisherId", publisherId);
        args.putString("questionId", questionId);
        QuestionDetailsFragment fragment = new QuestionDetailsFragment();
        fragment.setOnNotifyRefreshListener(onNotifyRefreshListener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnNotifyRefreshListener(OnNotifyRefreshListener onNotifyRefreshListener) {
        this.onNotifyRefreshListener = onNotifyRefreshListener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the current data, and the check below
        // covers that case.
        QuestionDetails.Answer answer = (QuestionDetails.Answer) adapter.getItem(position);
        if (answer == null) {
            return;
        }
        // The callback reloads this question after a comment is posted on the chosen answer, so
        // that answer's comment count here reflects the new comment.
        MyFragmentUtilsWrapper.addDefault(getSupportFragmentManager(), CommentListFragment.newInstance(mJobId, mPublisherId, mQuestionId, answer.getAnswerId(), new CommentListFragment.OnNotifyQuestionDetailsRefreshListener() {
            @Override
            public void onNotifyRefresh() {
                Presenter.getQuestionDetails(mPublisherId, mJobId, mQuestionId);
            }
        }), R.id.container);
    }
}
