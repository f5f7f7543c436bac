/*
 * Shows the comments on one answer and lets the user post a new one. init reads four ids from the
 * arguments and loads the list through the presenter. The commit button checks the text and asks
 * the presenter to post it. commentSuccess then clears the input, reloads the list and calls the
 * optional listener so the screen that opened this one can reload too.
 */
package com.gb.meltetia.jobdetails.question.comment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;

import java.util.List;

public class CommentListFragment extends BaseListFragment<CommentListAdapter, CommentListContact.Presenter> implements CommentListContact.View {

    @BindView(R.id.et_content)
    EditText etContent;

    private String mJobId;
    private String mPublisherId;
    private String questionId;
    private String answerId;
    /**
     * Set by newInstance as a plain field, not in the arguments Bundle, so it is lost when the
     * system recreates the fragment. commentSuccess checks it for null before use.
     */
    private OnNotifyQuestionDetailsRefreshListener onNotifyQuestionDetailsRefreshListener;

    @Override
    protected int getLayoutId() {
        return R.layout.job_question_comment_fragment;
    }

    @Override
    protected CommentListAdapter getAdapter() {
        return new CommentListAdapter();
    }

    @Override
    protected CommentListContact.Presenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    public void getCommentListSuccess(List<Comment> list, boolean hasNextPage) {

        // The presenter passes null here when the response or its list was missing.
        setDataAuto(list, false);
    }

    @Override
    public void commentSuccess() {

        etContent.setText("");
        etContent.clearFocus();
        // The text is cleared before the list reloads, so the box is empty for the next comment.
        onRefresh();

        if (onNotifyQuestionDetailsRefreshListener != null) {
            onNotifyQuestionDetailsRefreshListener.onNotifyRefresh();
        }
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // These keys must match the ones newInstance writes. A fragment created without
        // newInstance has null arguments and throws here.
        mJobId = getArguments().getString("jobId");
        mPublisherId = getArguments().getString("publisherId");
        questionId = getArguments().getString("questionId");
        answerId = getArguments().getString("answerId");

        initView();
        // The first load has to come after the ids are read, because getListData sends them.
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void getListData() {
        super.getListData();

        // The ids go in the order publisher, job, question, answer, as the contract declares.
        Presenter.getCommentList(mPublisherId, mJobId, questionId, answerId);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick(R.id.btn_commit)
    public void click2Commit(View view) {

        // The keyboard is hidden before validation, so it also closes when a tip is shown. The
        // cast requires the fragment's context to be an Activity.
        KeyboardUtils.hideSoftInput((Activity) mContext);

        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showTip("请输入评论");
            return;
        }

        // The content is trimmed first. For example, "  abc " becomes "abc", which has length 3
        // and is rejected, while "abcd" passes.
        if (content.length() < 4) {
            showTip("您输入的字数太少");
            return;
        }

        Presenter.comment(mPublisherId, mJobId, questionId, answerId, content);
    }

    public static CommentListFragment newInstance(String jobId, String publisherId, String questionId, String answerId, OnNotifyQuestionDetailsRefreshListener onNotifyQuestionDetailsRefreshListener) {

        Bundle args = new Bundle();
        args.putString("jobId", jobId);
        args.putString("publisherId", publisherId);
        args.putString("questionId", questionId);
        args.putString("answerId", answerId);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setOnNotifyQuestionDetailsRefreshListener(onNotifyQuestionDetailsRefreshListener);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnNotifyQuestionDetailsRefreshListener {

        void onNotifyRefresh();
    }

    public void setOnNotifyQuestionDetailsRefreshListener(OnNotifyQuestionDetailsRefreshListener onNotifyQuestionDetailsRefreshListener) {
        this.onNotifyQuestionDetailsRefreshListener = onNotifyQuestionDetailsRefreshListener;
    }
}
