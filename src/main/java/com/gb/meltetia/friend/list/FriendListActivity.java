/*
 * Shows the user's friends across five tabs, each a FriendListFragment built with its own state
 * string and hosted by a ViewPager under a SlidingTabLayout. A SearchBar sits on top. A non-empty
 * search shows an "all"-state FriendListFragment for the keyword in the fl_search_container area,
 * or reloads the one already shown. The back button pops the fragment back stack first and leaves
 * the activity only when the stack is empty. Callers open the screen through start, whose tabIndex
 * extra picks the first visible tab.
 */
package com.gb.meltetia.friend.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class FriendListActivity extends BaseActivity implements SearchBar.OnSearchListener {

    @BindView(R.id.ll_searchbar)
    LinearLayout llSearchBar;
    @BindView(R.id.search_bar)
    SearchBar searchBar;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;
    @BindView(com.meltetia.commonlibrary.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Adapter for the five tab pages, built once in initTag.
     */
    private BaseFragmentStateAdapter mBaseFragmentStateAdapter;
    /**
     * Search-result fragment, reused across searches as long as it is still added to the fragment
     * manager.
     */
    private FriendListFragment mFriendListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar white and passes the search bar to titleBar so the immersion
        // library keeps it clear of the status bar.
        mImmersionBar.statusBarColor(R.color.white)
                .titleBar(searchBar)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initTag();
        // Registers this activity so keyword submissions from the bar arrive in onSearch.
        searchBar.setOnSearchListener(this);
    }

    @Override
    public void onSearch(String keyword) {
        // The keyboard is hidden for every submission; a null or empty keyword then does nothing
        // else.
        KeyboardUtils.hideSoftInput(this);
        if (!TextUtils.isEmpty(keyword)) {
            if (mFriendListFragment == null) {
                mFriendListFragment = FriendListFragment.Companion.newInstance("all", keyword);
            }
            // An added fragment only needs the new keyword and a reload. Otherwise a fresh
            // instance carrying the keyword replaces whatever fl_search_container holds.
            if (!mFriendListFragment.isAdded()) {
                mFriendListFragment = FriendListFragment.Companion.newInstance("all", keyword);
                MyFragmentUtilsWrapper.replaceDefaultFromBottom(getSupportFragmentManager(), mFriendListFragment, R.id.fl_search_container);
            } else {
                mFriendListFragment.setKeyword(keyword);
                mFriendListFragment.getListData();
            }
        }
    }

    private void initTag() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FriendListFragment.Companion.newInstance("level_one", ""));
        fragmentList.add(FriendListFragment.Companion.newInstance("level_two", ""));
        fragmentList.add(FriendListFragment.Companion.newInstance("pending_activated", ""));
        fragmentList.add(FriendListFragment.Companion.newInstance("working", ""));
        fragmentList.add(FriendListFragment.Companion.newInstance("resigned", ""));
        mBaseFragmentStateAdapter = new BaseFragmentStateAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(mBaseFragmentStateAdapter);
        // The limit equals the page count (5), so every tab fragment stays alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Titles are matched to fragments by position, so reordering one list needs the same
        // change in the other.
        String[] titles = {"一级好友", "二级好友", "未登录", "已上班", "已离职"};
        stlTabLayout.setViewPager(viewPager, titles);
        // For example, start(context, 3) selects the fourth page, the "working" fragment; with no
        // extra the first tab is shown.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }

    @OnClick(R.id.iv_back)
    public void click2Finish(View view) {
        // Any back-stack entry, such as the search results, is popped first, without forcing an
        // immediate pop, and the keyboard is hidden.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.pop(getSupportFragmentManager(), false);
            KeyboardUtils.hideSoftInput(this);
        } else {
            onBackPressed();
        }
    }

    /**
     * Stores the tab index in the Intent under the "tabIndex" key that initTag reads.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }
}
