/*
 * A province, city and area address picker: a row of three tabs, a list for the current level and
 * an indicator that slides under the active tab. initData supplies an IGetData used to request
 * each level's list and a ResultDataListener whose callbacks this view fills in, so fetched lists
 * go into the adapter and the per-level caches. Picking an item stores its name and code, moves
 * status on, clears the deeper picks and requests the next list. The final pick is reported
 * through resultAddressData: the city in MODE_PC, or the area in MODE_PCA. initData must run
 * before any click, because iGetData is lateinit.
 */
package com.melroto.addressselector

import com.gb.meltetia.R
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.layout_address_selector.view.*

/**
 * @description: 地址选择器，通过IGetData接口获取数据，通过ResultDataListener接口将数据设置到选择器上
 *               通过resultAddressData获取最终的地址选择数据，并做相关操作。
 */
class AddressSelector : LinearLayout {
    // mode uses these: MODE_PC makes the city pick final, and MODE_PCA (the default) goes on to an
    // area list.
    companion object{
        const val MODE_PC = 2
        const val MODE_PCA = 3
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,defStyleAttr) {
        initView()
    }

    private val adapter:AddressSelectorAdapter by lazy {
        AddressSelectorAdapter()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_address_selector, this)
        rv_addressSelector.layoutManager = LinearLayoutManager(context)
        rv_addressSelector.adapter = adapter
        // The handler branches on status, so the same list serves all three levels.
        adapter.onItemClick = {
            if (status == STATUS_PROVINCE) {
                provinceName = it.name
                provinceCode = it.code
                status = STATUS_CITY
                showCityStatus()
                // The city list arrives later through resultCityData, which replaces adapter.datas
                // and cityList.
                iGetData.getCityData(provinceCode)
                setIndex(status)
            } else if (status == STATUS_CITY) {
                cityName = it.name
                cityCode = it.code
                // In MODE_PC the city is final, and the area arguments passed are empty because
                // showCityStatus cleared them.
                if (mode==MODE_PCA){
                    status = STATUS_AREA
                    iGetData.getAreaData(cityCode)
                    showAreaStatus()
                }else {
                    tv_addressSelector_city.run {
                        text = cityName
                        isSelected = false
                        visibility = View.VISIBLE
                    }
                    resultAddressData(provinceCode,provinceName,cityCode,cityName,areaCode,areaName)
                }
                // In MODE_PC status stays STATUS_CITY, so the indicator stays under the city tab.
                setIndex(status)
            } else if (status == STATUS_AREA) {
                areaName = it.name
                areaCode = it.code
                tv_addressSelector_area.run {
                    text = areaName
                    isSelected = false
                }
                resultAddressData(provinceCode,provinceName,cityCode,cityName,areaCode,areaName)
                setIndex(status)
            }
        }
        tv_addressSelector_province.setOnClickListener {
            status = STATUS_PROVINCE
            adapter.name = provinceName
            // The first visit fetches the provinces, and later visits reuse the cached list.
            if (provinceList.isEmpty()){
                iGetData.getProvince()
            }else{
                adapter.datas = provinceList
                adapter.notifyDataSetChanged()
            }
            setIndex(status)
        }
        tv_addressSelector_city.setOnClickListener {
            status = STATUS_CITY
            adapter.name = cityName
            // Without a province there is only a toast, yet status and the indicator still move to
            // the city tab.
            if (provinceCode.isEmpty()){
                Toast.makeText(context,"请选择省",Toast.LENGTH_SHORT).show()
            }else if (cityList.isEmpty()){
                iGetData.getCityData(provinceCode)
            }else {
                adapter.datas = cityList
                adapter.notifyDataSetChanged()
            }
            setIndex(status)
        }
        tv_addressSelector_area.setOnClickListener {
            status = STATUS_AREA
            adapter.name = areaName
            if (cityCode.isEmpty()){
                Toast.makeText(context,"请选择市",Toast.LENGTH_SHORT).show()
            }else if (areaList.isEmpty()){
                iGetData.getAreaData(cityCode)
            }else {
                adapter.datas = areaList
                adapter.notifyDataSetChanged()
            }
            setIndex(status)
        }
    }

    // These values double as tab positions: setIndex turns 1, 2 and 3 into offsets of 0, one and
    // two indicator widths.
    private val STATUS_PROVINCE = 1
    private val STATUS_CITY = 2
    private val STATUS_AREA = 3
    private var status = STATUS_PROVINCE
    private var provinceCode = ""
    private var provinceName = ""
    private var cityCode = ""
    private var cityName = ""
    private var areaCode = ""
    private var areaName = ""
    // If a click handler runs before initData assigns this, Kotlin throws
    // UninitializedPropertyAccessException.
    private lateinit var iGetData: IGetData
    private var provinceList = listOf<IAddressBean>()
    private var cityList = listOf<IAddressBean>()
    private var areaList = listOf<IAddressBean>()

    private var resultDataListener: ResultDataListener? = null
    /**
     * 初始化地址选择器数据
     */
    fun initData(iGetData: IGetData,resultDataListener: ResultDataListener){
        this.iGetData = iGetData
        this.resultDataListener = resultDataListener
        // The province tab is reset to its prompt only when no province is chosen, so a preset
        // from setDefaultValue keeps its labels.
        resultDataListener.resultProvinceData = {
            adapter.datas = it
            provinceList = it
            if (provinceName.isEmpty()){
                showProvinceStatus()
            }
        }
        resultDataListener.resultCityData = {
            adapter.datas = it
            cityList = it
        }
        resultDataListener.resultAreaData = {
            adapter.datas = it
            areaList = it
        }
        // This requests the list for the current status, so calling setDefaultValue first makes
        // the picker open on the preset level.
        when (status) {
            STATUS_PROVINCE -> iGetData.getProvince()
            STATUS_CITY -> iGetData.getCityData(provinceCode)
            STATUS_AREA -> iGetData.getAreaData(cityCode)
        }
    }

    /**
     * 设置默认选中的地址
     */
    fun setDefaultValue(provinceCode:String,provinceName:String,cityCode:String,cityName:String,areaCode:String="",areaName:String="") {
        // The area fields are only overwritten when an areaCode is given.
        this.provinceCode = provinceCode
        this.provinceName = provinceName
        this.cityCode = cityCode
        this.cityName = cityName
        tv_addressSelector_province.text = provinceName
        tv_addressSelector_city.text = cityName
        // An empty areaCode means the preset ends at the city: the area tab is hidden and the city
        // list is shown next.
        if (areaCode.isEmpty()) {
            status = STATUS_CITY
            adapter.name = cityName
            tv_addressSelector_area.run {
                text = null
                visibility = View.INVISIBLE
            }
        } else {
            this.areaCode = areaCode
            this.areaName = areaName
            tv_addressSelector_area.text = areaName
            status = STATUS_AREA
            adapter.name = areaName
        }
    }

    private fun showProvinceStatus() {
        tv_addressSelector_province.run {
            text = "请选择"
            isSelected = true
        }
        tv_addressSelector_city.run {
            text = null
            visibility = View.INVISIBLE
        }
        tv_addressSelector_area.run {
            text = null
            visibility = View.INVISIBLE
        }
    }

    private fun showCityStatus(){
        tv_addressSelector_province.run {
            text = provinceName
            isSelected = false
        }
        // Picking a new province clears the city and area, so stale picks from an earlier province
        // are never reported.
        cityName = ""
        cityCode = ""
        tv_addressSelector_city.run {
            text = "请选择"
            visibility = View.VISIBLE
            isSelected = true
        }
        areaName = ""
        areaCode =""
        tv_addressSelector_area.run {
            text = null
            visibility = View.INVISIBLE
        }
    }

    // Unlike showCityStatus, this keeps the province tab as it is and only resets the area.
    private fun showAreaStatus(){
        tv_addressSelector_city.run {
            text = cityName
            isSelected = false
            visibility = View.VISIBLE
        }
        areaName = ""
        areaCode =""
        tv_addressSelector_area.run {
            text = "请选择"
            isSelected = true
            visibility = View.VISIBLE
        }
    }

    var mode = MODE_PCA
    /**
     * 最终返回的数据
     */
    var resultAddressData: (String,String,String,String,String,String)->Unit = {_,_,_,_,_,_->}

    private fun setIndex(index:Int){
        // For example, with index 3 and viewWidth 120 the target is (3−1)×120 = 240 px; before
        // measuring, viewWidth is 0 and every target is 0.
        val to = ((index-1)*viewWidth).toFloat()
        ObjectAnimator.ofFloat(view_addressSelector,"translationX",view_addressSelector.translationX,to).run {
            duration = 300
            start()
        }
    }

    private var viewWidth = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is captured once, on the first measure. If a preset was set before then,
        // setIndex runs again so the indicator moves to the preset tab instead of staying at 0.
        if (viewWidth==0){
            viewWidth = view_addressSelector.measuredWidth
            if (areaName.isNotEmpty()){
                setIndex(status)
            }else if (cityName.isNotEmpty()){
                setIndex(status)
            }
        }
    }

}
