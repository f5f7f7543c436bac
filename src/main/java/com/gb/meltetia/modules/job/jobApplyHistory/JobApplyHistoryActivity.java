/*
 * Hosts the job application history as five tabs in a ViewPager driven by a SlidingTabLayout. Each
 * tab is a JobApplyHistoryListFragment given one JobApplyHistoryType filter. The opening tab comes
 * from an optional tabIndex extra. Going back first launches MainActivity when it is not already
 * in the activity stack.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class JobApplyHistoryActivity extends BaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;
    @BindView(com.meltetia.commonlibrary.R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentStateAdapter mBaseFragmentStateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.job_apply_history_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTag();
    }

    /**
     * Tab
     */
    private void initTag() {
        // The order here must line up with the tab titles below: all, pending notice, pending
        // interview, pass, reject.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(JobApplyHistoryListFragment.newInstance(JobApplyHistoryType.ALL));
        fragmentList.add(JobApplyHistoryListFragment.newInstance(JobApplyHistoryType.PENDING_NOTICE));
        fragmentList.add(JobApplyHistoryListFragment.newInstance(JobApplyHistoryType.PENDING_INTERVIEW));
        fragmentList.add(JobApplyHistoryListFragment.newInstance(JobApplyHistoryType.PASS));
        fragmentList.add(JobApplyHistoryListFragment.newInstance(JobApplyHistoryType.REJECT));

        mBaseFragmentStateAdapter = new BaseFragmentStateAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(mBaseFragmentStateAdapter);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not tear down a loaded list.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        String[] tab = new String[]{"全部", "待通知", "待面试", "已通过", "不合适"};
        stlTabLayout.setViewPager(viewPager, tab);

        // start never sets tabIndex, so launches through it open the first tab, ALL.
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void onBackPressed() {
        // Ensures there is a screen to return to when the history was opened without MainActivity
        // beneath it.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }

        super.onBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, JobApplyHistoryActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
