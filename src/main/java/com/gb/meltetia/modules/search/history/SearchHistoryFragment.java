/*
 * Runs the search-history screen, showing hot keywords and the current user's saved history as two
 * tag groups. A tag tap or a non-empty query in the search bar opens SearchResultActivity with
 * that keyword. Each search also saves the keyword through SearchUtils under the user number read
 * in init, then reloads the history tags after a short delay. init calls the presenter's
 * getHotWords last, and the hot tags can arrive twice: first from cache, then from the network.
 */
package com.gb.meltetia.modules.search.history;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.modules.search.SearchResultActivity;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 搜索历史页面
 */
public class SearchHistoryFragment extends BaseFragment<SearchHistoryContact.Presenter> implements SearchHistoryContact.View {

    @BindView(com.gb.meltetia.R.id.searchBar)
    SearchBar searchBar;
    /**
     * This id comes from the imported common-library R, while the other bound ids use the app's R.
     */
    @BindView(R.id.flexbox_tag)
    FlexboxTag flexboxTag;
    @BindView(com.gb.meltetia.R.id.tv_clear)
    TextView tvClearHistory;
    @BindView(com.gb.meltetia.R.id.flexbox_tag_history)
    FlexboxTag flexboxTagHistory;

    /**
     * Read once in init; it is the key both for saving searches and for loading the history list.
     */
    private String mUserId;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(searchBar)
                .statusBarColor(com.gb.meltetia.R.color.white)
                .init();
    }

    @Override
    protected SearchHistoryContact.Presenter createPresenter() {
        return new SearchHistoryPresenter(this);
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        mUserId = UserInfoManager.getUserNo();
        flexboxTag.setOnTagClickListener(new FlexboxTag.OnTagClickListener() {
            @Override
            public void onTagClick(String keyword) {
                // Hides the keyboard before leaving the screen; the cast requires mContext to be
                // an Activity.
                KeyboardUtils.hideSoftInput((Activity) mContext);
                SearchResultActivity.start(mContext, keyword);
                // The result screen is opened first, then the keyword is saved and the history
                // list is reloaded after a delay.
                SearchUtils.saveHistory(mContext, keyword, mUserId);
                updateHistoryDelay();
            }
        });
        flexboxTagHistory.setOnTagClickListener(new FlexboxTag.OnTagClickListener() {
            @Override
            public void onTagClick(String keyword) {
                KeyboardUtils.hideSoftInput((Activity) mContext);
                SearchResultActivity.start(mContext, keyword);
                SearchUtils.saveHistory(mContext, keyword, mUserId);
                updateHistoryDelay();
            }
        });
        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String searchContent) {
                // A null or empty query launches nothing and saves nothing.
                if (StringUtils.isEmpty(searchContent)) {
                    return;
                }
                SearchResultActivity.start(mContext, searchContent);
                SearchUtils.saveHistory(mContext, searchContent, mUserId);
                updateHistoryDelay();
            }
        });
        searchBar.setCanEditable(true);
        // History is read from preferences right away, before hot words are requested.
        setHistoryTags();
        Presenter.getHotWords();
    }

    @Override
    public void getHotWordsSuccess(List<HotKeyWord> hotKeyWordList) {
        // A null or empty list leaves the hot tags already on screen.
        if (hotKeyWordList != null && hotKeyWordList.size() > 0) {
            // Copies into a BaseFlexboxTag list, then removes at most the first tag marked
            // unlimited; HotKeyWord always answers false, so no HotKeyWord is removed.
            List<BaseFlexboxTag> temp = new ArrayList<>(hotKeyWordList);
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).isUnlimitedTag()) {
                    temp.remove(i);
                    break;
                }
            }
            flexboxTag.setTags(temp);
        }
    }

    private void setHistoryTags() {
        List<String> historyTagNames = SearchUtils.getLocalSearchHistory(mContext, mUserId);
        List<BaseFlexboxTag> historyTags = new ArrayList<>();
        // Tags appear newest first, because getLocalSearchHistory reverses the stored order. With
        // no history, the tag views are cleared and the clear button is hidden.
        if (historyTagNames != null && historyTagNames.size() > 0) {
            for (int i = 0; i < historyTagNames.size(); i++) {
                historyTags.add(new HistoryKeyword(historyTagNames.get(i)));
            }
            flexboxTagHistory.setTags(historyTags);
            tvClearHistory.setVisibility(android.view.View.VISIBLE);
        } else {
            flexboxTagHistory.removeAllViews();
            tvClearHistory.setVisibility(android.view.View.GONE);
        }
    }

    @OnClick(com.gb.meltetia.R.id.tv_clear)
    public void click2ClearHistory(android.view.View view) {
        // Clears the whole shared history file, so the saved history of every user number goes,
        // not only mUserId's.
        SearchUtils.clearHistory(mContext);
        updateHistoryDelay();
    }

    private void updateHistoryDelay() {
        // Reloads the history 300 ms later through a Handler bound to the calling thread's Looper;
        // the callers here run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHistoryTags();
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.search_job_history_fragment;
    }

    public static SearchHistoryFragment newInstance() {
        // Gives the fragment an empty arguments Bundle; nothing is read from it.
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
