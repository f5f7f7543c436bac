/*
 * Fragment that lists a job's questions page by page, lets the user post a new question, and opens
 * a question's detail screen on tap. The job and publisher ids come from the arguments set in
 * newInstance and are read in init before the first load. Each page request passes them to the
 * presenter with BaseListFragment's mPageIndex and mPageSize, and the result is handed to
 * setDataAuto. After a post, or after the detail screen asks for a refresh, the list reloads and
 * an OnHandRefreshAskListEvent is posted on RxBus so other listeners reload too.
 */
package com.gb.meltetia.jobdetails.question.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobQuestionInfo;
import com.gb.meltetia.jobdetails.OnHandRefreshAskListEvent;
import com.gb.meltetia.jobdetails.question.details.QuestionDetailsFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.threshold.rxbus2.RxBus;

import java.util.List;

public class QuestionListFragment extends BaseListFragment<QuestionListAdapter, QuestionListContact.Presenter>
        implements QuestionListContact.View {

    @BindView(R.id.et_content)
    EditText etContent;

    private String mJobId;
    private String mPublisherId;

    @Override
    protected int getLayoutId() {
        return R.layout.job_question_list_fragment;
    }

    @Override
    protected QuestionListAdapter getAdapter() {
        return new QuestionListAdapter();
    }

    @Override
    protected QuestionListContact.Presenter createPresenter() {
        return new QuestionListPresenter(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // This needs the arguments Bundle that newInstance sets; getArguments() is null on a
        // fragment built any other way.
        mJobId = getArguments().getString("jobId");
        mPublisherId = getArguments().getString("publisherId");
        // initView starts the first load, so both ids must already be read at this point.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        getListData();
    }

    @Override
    public void getListData() {
        super.getListData();
        // Paging state lives in the base class, so a refresh and a load-more differ only in
        // mPageIndex.
        Presenter.getQuestionList(mPublisherId, mJobId, mPageIndex, mPageSize);
    }

    @Override
    public void getQuestionListSuccess(List<JobQuestionInfo> items, boolean hasNextPage) {
        setDataAuto(items, hasNextPage);
    }

    @OnClick(R.id.btn_ask)
    public void click2Ask(View v) {
        // The keyboard closes before validation, so even rejected input dismisses it. The cast
        // assumes mContext is an Activity.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showTip("请输入问题");
            return;
        }
        // Length is checked after trimming, so "  abc " becomes "abc" with length 3 and is
        // rejected, while four characters pass.
        if (content.length() < 4) {
            showTip("您输入的字数太少");
            return;
        }

        Presenter.releaseQuestion(mPublisherId, mJobId, content);
    }

    @Override
    public void releaseQuestionSuccess() {
        // The input is cleared only once the server has accepted the question, so a failed post
        // keeps the user's text.
        etContent.setText("");
        etContent.clearFocus();
        onRefresh();
        //发送通知，去刷新问答列表数据
        RxBus.getDefault().post(new OnHandRefreshAskListEvent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        JobQuestionInfo item = (JobQuestionInfo) adapter.getItem(position);
        // getItem gives null for a position outside the data, so the tap is then ignored.
        if (item == null) return;

        // The detail fragment is added into R.id.container with the question id converted to a
        // string. Its callback does the same refresh and event post as a successful post.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                QuestionDetailsFragment.newInstance(mJobId, mPublisherId, String.valueOf(item.getQuestionId()), new QuestionDetailsFragment.OnNotifyRefreshListener() {
                    @Override
                    public void onNotifyRefreshListener() {
                        onRefresh();
                        //发送通知，去刷新问答列表数据
                        RxBus.getDefault().post(new OnHandRefreshAskListEvent());
                    }
                }), R.id.container);
    }

    /**
     * Arguments are used here rather than constructor parameters so the ids live in the fragment's
     * arguments Bundle.
     */
    public static QuestionListFragment newInstance(String jobId, String publisherId) {

        Bundle args = new Bundle();
        args.putString("jobId", jobId);
        args.putString("publisherId", publisherId);


        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
