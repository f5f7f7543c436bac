/*
 * Shows one year of the user's salary records, grouped into month sections with pinned headers,
 * under a banner with the total income and the company name. On init the year is set to the
 * current one, and getListData reads the company last picked by this user from preferences. It
 * then asks the presenter for up to 100 records, and the presenter answers through
 * getSalaryListSuccess and getSalaryTotal. The title bar's right button opens a company list, and
 * the year label opens a picker. Either choice stores the new value and calls onRefresh.
 */
package com.gb.meltetia.modules.staffServing.salary

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.modules.staffServing.salary.companyList.CompanyListFragment
import com.gb.meltetia.modules.staffServing.salary.companyList.CompanySwitchEntity
import com.gb.meltetia.modules.staffServing.salary.detail.SalaryDetailActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.SpacesItemDecoration
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2
import com.google.gson.Gson
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

class SalaryInquiryListFragment : BaseListFragment<SalaryInquiryListAdapter, SalaryInquiryContact.Presenter>(),
    SalaryInquiryContact.View {


    /**
     * The adapter starts with no data; rows arrive later through setDataAuto in
     * getSalaryListSuccess.
     */
    override fun getAdapter(): SalaryInquiryListAdapter {
        return SalaryInquiryListAdapter(null)
    }

    /**
     * Passed to CompanyListFragment so it can show the current company; it is rebuilt by
     * setCompanyInfo whenever totals or a new selection arrive.
     */
    private var mCurrentCompany: CompanySwitchEntity? = null

    override fun createPresenter(): SalaryInquiryContact.Presenter {
        return SalaryInquiryPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // Resets mYear to the current year before the first request, so the first load and the
        // year label both use it.
        mYear = TimeUtils.getNowString(SimpleDateFormat("yyyy", Locale.CHINA))
        requireView().findViewById<TextView>(R.id.tv_year).text = mYear + "年"
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(1, 1))
        // Rows of view type 0 are the month headers, so each header stays pinned at the top while
        // its month's records scroll under it.
        recyclerView.addItemDecoration(PinnedHeaderItemDecoration.Builder(0).setDividerId(R.drawable.divider)
            .enableDivider(false)
            .disableHeaderClick(true)
            .setHeaderClickListener(null)
            .create())
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                    CompanyListFragment.newInstance(mCurrentCompany, object : CompanyListFragment.OnCompanySelectedConfirmListener {
                        override fun onSelectedCompany(data: CompanySwitchEntity) {
                            mDefaultServerId = data.serverUserId
                            // getListData takes the company from preferences rather than from
                            // mDefaultServerId, so this save is what makes a later load use the
                            // new company.
                            saveLastSelectedCompanyInfo(data)
                            setCompanyInfo(data.serverUserId, data.serverUserName)
                            onRefresh()
                        }
                    })
                    , R.id.fl_container)
            }
        })
        click2Filter()
    }

    /**
     * The key includes the user number, so each user keeps a separate choice; a null entity leaves
     * the stored value unchanged.
     */
    fun saveLastSelectedCompanyInfo(data: CompanySwitchEntity?) {
        if (data != null) {
            SPUtils.getInstance("salary").put("company_" + UserInfoManager.getUserNo(), Gson().toJson(data))
        }
    }

    /**
     * An empty or missing preference means nothing has been saved for this user yet, and null is
     * returned; otherwise Gson rebuilds the entity from the stored JSON.
     */
    private fun getLastLastedCompanyInfo(): CompanySwitchEntity? {
        val string = SPUtils.getInstance("salary").getString("company_" + UserInfoManager.getUserNo())
        return if (TextUtils.isEmpty(string)) {
            null
        } else {
            Gson().fromJson(string, CompanySwitchEntity::class.java)
        }
    }

    /**
     * The page size is fixed at 100 records. When no company has been saved, the request carries a
     * null server id.
     */
    override fun getListData() {
        super.getListData()
        val info = getLastLastedCompanyInfo()
        if (info == null) {
            Presenter.getSalaryList(null, mYear, mPageIndex, 100)
        } else {
            mDefaultServerId = info.serverUserId
            Presenter.getSalaryList(info.serverUserId, mYear, mPageIndex, 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPicker?.destroy()
    }

    /**
     * Builds sections from December down to January. For each month a header entity is created,
     * and every record whose "yyyy-MM" month has that "MM" part is marked as type 1 and appended.
     * For example, records with months ending in -03 and -12 give: header, December record,
     * header, March record. A null list produces an empty list.
     */
    override fun getSalaryListSuccess(list: List<SalaryEntity>?, hasNext: Boolean) {
        var mList = arrayListOf<SalaryEntity>()
        if (list != null) {
            for (s: String in months) {
                var mMonthlyItems = arrayListOf<SalaryEntity>()
                var header = SalaryEntity(0, "")
                mMonthlyItems.add(header)
                for (item in list) {
                    var month = TimeUtils.date2String(TimeUtils.string2Date(item.month, simpleDateFormat), SimpleDateFormat("MM", Locale.CHINA))
                    if (month == s) {
                        // This loop relabels the header and every record already added for the
                        // month, so the header ends up with the "yyyy年MM月" text of the last
                        // matching record.
                        mMonthlyItems.forEach {
                            it.headerText = TimeUtils.date2String(TimeUtils.string2Date(item.month, simpleDateFormat), SimpleDateFormat("yyyy年MM月", Locale.CHINA))
                        }
                        item.itemType = 1
                        mMonthlyItems.add(item)
                    }
                }
                // A size of one means only the header is present, so months with no records are
                // left out.
                if (mMonthlyItems.size > 1) {
                    mList.addAll(mMonthlyItems)
                }
            }
        }
        setDataAuto(mList, hasNext)
    }

    companion object {
        fun newInstance(): SalaryInquiryListFragment {
            val args = Bundle()
            val fragment = SalaryInquiryListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Sorts in place in ascending "yyyy-MM" order. If a month fails to parse, the error is
         * printed and the pair compares as equal.
         */
        private fun ListSort(list: MutableList<SalaryEntity>): List<SalaryEntity> {
            Collections.sort(list, object : Comparator<SalaryEntity> {
                override fun compare(entity: SalaryEntity, t1: SalaryEntity): Int {
                    val df = SimpleDateFormat("yyyy-MM")
                    try {
                        val dt1: Date = df.parse(entity.month)
                        val dt2: Date = df.parse(t1.month)
                        return if (dt1.getTime() > dt2.getTime()) {
                            1
                        } else if (dt1.getTime() < dt2.getTime()) {
                            -1
                        } else {
                            0
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return 0
                }
            })
            return list
        }

        /**
         * Parsing starts at position 0. The !! throws if the text does not match "yyyy-MM".
         */
        fun stringToDate(dateString: String): Date {
            val pos = ParsePosition(0)
            val simpleDateFormater = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val strtodate: Date = simpleDateFormater.parse(dateString, pos)!!
            return strtodate
        }
    }

    /**
     * A new picker is created on each tap of the year label; onDestroy releases only the one held
     * here.
     */
    var mPicker: ListPickerManagerV2? = null
    /**
     * Filled once, on the first tap, with the year before mYear and mYear itself; if mYear is N,
     * the list is [N-1, N].
     */
    var mYearList: ArrayList<String>? = null
    var mYear = TimeUtils.getNowString(SimpleDateFormat("yyyy", Locale.CHINA))
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    // Months in descending order, used to group the salary list by month
    private val months = arrayOf("12", "11", "10", "09", "08", "07", "06", "05", "04", "03", "02", "01")


    /**
     * The filter row is hidden when the response has no server id. The total is shown with a yen
     * sign in bold orange.
     */
    override fun getSalaryTotal(totalAmount: String?, serverId: String?, serverName: String?) {
        if (TextUtils.isEmpty(serverId)) {
            requireView().findViewById<RelativeLayout>(R.id.rl_filter).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_filter).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_total_income).text = SpanUtils()
            .append("\u00a5" + PriceUtils.formatPriceWithDecimal(totalAmount)).setForegroundColor(Color.parseColor("#FF730F")).setBold().create()

        setCompanyInfo(serverId, serverName)
    }


    private fun click2Filter() {
        requireView().findViewById<TextView>(R.id.tv_year).setOnClickListener {
            mPicker = ListPickerManagerV2(mContext)
            mPicker!!.show()
            if (mYearList == null) {
                mYearList = ArrayList()
                // Because the list is built only when it is null, picking the earlier year does
                // not shift the choices on later taps.
                mYearList!!.add((mYear.toInt() - 1).toString())
                mYearList!!.add(mYear)
            }

            mPicker!!.setPickData(mYearList)
            // Preselects the entry equal to the current mYear, if it is in the list.
            for (i in 0 until mYearList!!.size) {
                if (mYearList!![i] == mYear) {
                    mPicker!!.setSelected(i)
                    break
                }
            }
            mPicker!!.setOnItemSelectedListener(object : ListPickerManagerV2.OnItemSelectedListener {
                override fun onItemSelected(s: String, i: Int) {
                    requireView().findViewById<TextView>(R.id.tv_year).text = s + "年"
                    mYear = s
                    // Stores the chosen year before the refresh, so the next request uses it.
                    onRefresh()
                }
            })
        }
    }

    /**
     * Holds the server id of the company last loaded from preferences or picked in the company
     * list.
     */
    var mDefaultServerId = ""

    /**
     * Updates both the company passed to the company picker and the name shown on screen.
     */
    fun setCompanyInfo(serverId: String?, serverName: String?) {
        mCurrentCompany = CompanySwitchEntity(serverId, serverName, true)
        requireView().findViewById<TextView>(R.id.tv_company_name).text = serverName
    }


    /**
     * Header rows (itemType 0) do nothing when tapped; record rows open the detail screen with
     * their orderId.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, p: Int) {
        super.onItemClick(adapter, view, p)
        val item = adapter.getItem(p) as SalaryEntity?
        if (item != null) {
            if (item.itemType != 0) {
                SalaryDetailActivity.start(mContext, item.orderId)
            }
        }
    }

    /**
     * Sorts in place with the latest addDate ("yyyy-MM-dd HH:mm") first.
     */
    private fun sortData(mList: MutableList<SalaryEntity>): List<SalaryEntity> {
        Collections.sort(mList, object : Comparator<SalaryEntity> {
            override fun compare(t1: SalaryEntity, t2: SalaryEntity): Int {
                val date1 = TimeUtils.string2Date(t1.addDate, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA))
                val date2 = TimeUtils.string2Date(t2.addDate, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA))
                return if (date1.before(date2)) 1 else -1
            }
        })
        return mList
    }

    override fun getEmptyListImage(): Int {
        return R.drawable.ic_default_empty;
    }

    /**
     * The message shown when the selected year has no salary records.
     */
    override fun getEmptyListTip(): String {
        return "暂无本年度工资单记录~"
    }

    override fun getLayoutId(): Int {
        return R.layout.salary_inquiry_list_fragment
    }
}
