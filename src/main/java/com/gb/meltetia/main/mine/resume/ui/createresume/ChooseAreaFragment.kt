/*
 * Two-level area picker: the presenter loads provinces, the first load auto-checks the first
 * province and fetches its cities, and tapping another province checks only that one and fetches
 * its cities. Taps in the city grid toggle membership in mSelectCity, which persists across
 * province switches. Reset clears the picks and reloads from scratch, and enter hands the picks to
 * the callback before popping the fragment.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.gb.meltetia.R
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorContact
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorPresenter
import com.gb.meltetia.commonUI.addressSelector.City
import com.gb.meltetia.commonUI.addressSelector.Districts
import com.gb.meltetia.commonUI.addressSelector.Province
import com.gb.meltetia.framework.BaseFragment
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.choose_area_fragment.*

/**
 * 选择地址
 */
class ChooseAreaFragment : BaseFragment<AddressSelectorPresenter>(), AddressSelectorContact.View {

    // True until the first province list is handled, and set again by reset, so the first province
    // is auto-selected only once per load.
    private var isInit = true

    // Kept across province changes; each city grid rebuild derives its check marks from this list.
    var mSelectCity = mutableListOf<City>()
    /**
     * 回调城市list
     */
    private lateinit var mEnterCallback : (MutableList<City>) -> Unit

    override fun createPresenter(): AddressSelectorPresenter =
        AddressSelectorPresenter(this)

    override fun getLayoutId(): Int = R.layout.choose_area_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        setIfNeedShowLoadingDialog(true)
        tvReset.setOnClickListener {
            mSelectCity.clear()
            isInit = true
            Presenter.getProvinceList()
        }
        tvEnter.setOnClickListener {
            mEnterCallback(mSelectCity)
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        // Starts the load chain: the province result triggers the city request for the checked
        // province.
        Presenter.getProvinceList()
    }

    override fun getProvinceListSuccess(list: List<Province>?) {
        if (list != null) {
            // On a later reload, such as after the province click's loading dialog, no province is
            // re-checked automatically.
            if (isInit) {
                list[0].isCheck = true
                Presenter.getCityListByProvince(list[0].provinceCode)
                isInit = false
            }
            rvProvince.adapter = ChooseProvinceAdapter().apply {
                setNewData(list)
                setOnItemClickListener { _, _, position ->
                    showLoadingDialog("")
                    list[position].isCheck = true
                    // Clears the flag on every other province, so exactly one row shows as
                    // checked.
                    data.filter { data.indexOf(it) != position }.forEach {
                        it.isCheck = false
                    }
                    notifyDataSetChanged()
                    // The loading dialog shown above is dismissed once the city list arrives.
                    Presenter.getCityListByProvince(list[position].provinceCode)
                }
            }
        }
    }

    override fun getCityListByProvinceSuccess(list: List<City>?) {
        if (list != null) {
            dismissLoadingDialog()
            rvArea.layoutManager = GridLayoutManager(mContext, 3)
            rvArea.adapter = ChooseCityAdapter().apply {
                // Rebuilds each city's check flag from the saved picks, so returning to a province
                // shows the cities chosen there earlier.
                val codes = mSelectCity.joinToString(separator = ",") { city -> city.code }
                list.forEach {
                    it.isCheck = codes.contains(it.code)
                }
                setNewData(list)
                setOnItemClickListener { _, _, position ->
                    list[position].isCheck = !(list[position].isCheck)

                    // The new flag decides whether the city is added to or removed from the shared
                    // selection.
                    if (list[position].isCheck) {
                        mSelectCity.add(list[position])
                    } else {
                        mSelectCity.remove(list[position])
                    }

                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getDistrictsListByProvinceSuccess(list: List<Districts>?) {
    }

    companion object {
        /**
         * Use this factory so mEnterCallback is assigned before tvEnter can be tapped; the
         * lateinit field is otherwise unset.
         */
        @JvmStatic
        fun newInstance(enterCallback : (MutableList<City>) -> Unit) =
            ChooseAreaFragment().apply {
                mEnterCallback = enterCallback
            }
    }

}
