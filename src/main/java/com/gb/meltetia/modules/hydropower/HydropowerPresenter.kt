/*
 * Fetches one page of records for a year and type, and regroups them into month sections before
 * handing them to the view. getHydropower subscribes to the service call through the shared
 * scheduler transform. onSuccess runs the list through handleData and forwards the result with the
 * response's next-page flag. handleData emits one header per distinct month, in order of first
 * appearance, with each header followed by that month's items.
 */
package com.gb.meltetia.modules.hydropower

import android.content.Context

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.staffServing.StaffServingServices

class HydropowerPresenter(myView: HydropowerContact.View, context: Context)
    : BasePresenterImpl<HydropowerContact.View>(myView, context),
        HydropowerContact.Presenter {


    override fun getHydropower(year: String, type: String, pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().buildServices(StaffServingServices::class.java)
                .getWageOrders_SD_KQ(year, type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<HydropowerInfo>>(this, View) {

                    // A null response is dropped, and View is null-checked as well, so in either
                    // case nothing reaches the view.
                    override fun onSuccess(t: BaseListResponse<HydropowerInfo>?) {
                        t?.let {
                            View?.loadHydropower(handleData(it.list), it.isHasNextPage)
                        }

                    }
                })
    }


    /**
     * 处理数据
     */
    private fun handleData(list: List<HydropowerInfo>?): List<HydropowerSection>? {
        // Null or empty input gives null, not an empty list, and that null is what loadHydropower
        // receives.
        if (list == null || list.size == 0)
            return null
        val sStartTime1: MutableList<HydropowerSection> = mutableListOf()//订单数组
        val groupTitle: MutableSet<String> = mutableSetOf()        //时间数组(利用Set特性去重)
        val result: MutableList<String> = mutableListOf()        //最终交易订单时间数组

        // Months [03, 02, 03] give result [03, 02], and the output is header 03, item 0, item 2,
        // header 02, item 1, so items of one month need not be adjacent in the input.
        for (i in list.indices) {
            if (groupTitle.add(list[i].month))
                result.add(list[i].month)
        }

        for (j in result.indices) {
            sStartTime1.add(HydropowerSection(true, result[j]))
            for (k in list.indices) {
                if (result[j] == list[k].month) {
                    sStartTime1.add(HydropowerSection(list[k]))
                }
            }
        }
        return sStartTime1
    }
}
