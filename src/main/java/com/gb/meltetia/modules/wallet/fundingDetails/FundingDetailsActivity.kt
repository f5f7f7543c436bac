/*
 * Shows the funding history screen as two swipeable tabs, the wallet funding list and the event
 * bonus history list. init builds both fragments, puts them in a ViewPager through a state
 * adapter, then binds the SlidingTabLayout to that pager with one title per page.
 */
package com.gb.meltetia.modules.wallet.fundingDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BaseFragmentStateAdapter
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.wallet.eventBonusHistory.EventBonusHistoryListFragment

class FundingDetailsActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FundingDetailsActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.funding_details_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        initTag()
    }

    private fun initTag() {
        val list = ArrayList<Fragment>().apply {
            add(LianLianFundingListFragment.newInstance())
            add(EventBonusHistoryListFragment.newInstance(false))
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = BaseFragmentStateAdapter(list, supportFragmentManager)
        // The limit equals the page count (2), so both pages stay retained while the user switches
        // tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = list.size
        // Titles pair with the fragment list by position, so their order must match the order the
        // fragments were added.
        val ss = arrayOf("我的钱包", "活动奖金")
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager), ss)
    }

}
