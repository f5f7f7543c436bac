/*
 * Shows the details of one record, looked up by order id. start packs type, orderId and year into
 * the intent, and init reads them back, picks the wording, attaches the adapter and asks the
 * presenter for the details. getDetailsSuccess fills the header views and then builds two inputs
 * for the adapter. The first is a list of single-entry maps, one per field key. The second is the
 * record's column list with three fixed columns put in front. The maps are passed with setValue
 * before the columns are passed with setNewData.
 */
package com.gb.meltetia.modules.hydropower

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.android.synthetic.main.hyropower_details_activity.*

class HyropowerDetailsActivity : BaseActivity<HydropowerDetailsPresenter>(), HydropowerDetailsContact.View {

    // Filled from the intent extras in init; only mType and mOrderId are used to choose wording
    // and fetch data.
    private var mType: String? = null
    private var mOrderId: String? = null
    private var mYear: String? = null
    private var mHydropowerDetailAdapter: HydropowerDetailAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context, type: String, orderId: String, year: String) {
            val intent = Intent(context, HyropowerDetailsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            intent.putExtra("year", year)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): HydropowerDetailsPresenter {
        return HydropowerDetailsPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.hyropower_details_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        mType = intent.getStringExtra("type")
        mOrderId = intent.getStringExtra("orderId")
        mYear = intent.getStringExtra("year")
        // Type "1" gets the 水电明细 (water and electricity details) title and tip, and any other
        // value, including a missing extra, gets the 考勤明细 (attendance details) wording.
        if (mType == "1") {
            titleBar.setTitle("水电明细")
            tv_tip.text = "为保证您的权益，如对水电内容有异议，请及时与所在企业确认。"
            tvSmallTitle.text = "水电明细"

        } else {
            titleBar.setTitle("考勤明细")
            tv_tip.text = "为保证您的权益，如对考勤内容有异议，请及时与所在企业确认。"
            tvSmallTitle.text = "考勤明细"
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        mHydropowerDetailAdapter = HydropowerDetailAdapter()
        recyclerView.adapter = mHydropowerDetailAdapter

        // The !! means the activity must be launched with an orderId extra, as start does, or init
        // throws before any request is sent.
        Presenter.getDetails(mOrderId!!)
    }

    override fun getDetailsSuccess(hyropowerDetailsInfo: HyropowerDetailsInfo) {
        tv_server_name.text = hyropowerDetailsInfo.serverUserNameName
        // addDate is parsed as "yyyy-MM-dd" and shown as "yyyy年MM月dd日" after the 创建时间 (creation
        // time) label, while month on the next line uses "yyyy-MM" in and "yyyy年MM月" out.
        tv_date.text = "创建时间：${TimeUtils.date2String(TimeUtils.string2Date(hyropowerDetailsInfo.addDate, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)), SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA))}"
        tv_title.text = TimeUtils.date2String(TimeUtils.string2Date(hyropowerDetailsInfo.month, SimpleDateFormat("yyyy-MM", Locale.CHINA)), SimpleDateFormat("yyyy年MM月", Locale.CHINA))


        // Each field becomes its own one-entry map keyed by a fixed string, giving 33 maps in a
        // fixed order: name, ID card number, employer, then fld001 through fld030.
        val str: MutableList<Map<String, String?>> = mutableListOf()

        val key: HashMap<String, String?> = HashMap()
        key["姓名"] = hyropowerDetailsInfo.userName
        str.add(key)
        val key1: HashMap<String, String?> = HashMap()
        key1["身份证号"] = hyropowerDetailsInfo.idCard
        str.add(key1)
        val key2: HashMap<String, String?> = HashMap()
        key2["用工企业"] = hyropowerDetailsInfo.enterpriseName
        str.add(key2)

        // The three inserts at indexes 0, 1 and 2 put name, ID card number and employer ahead of
        // the record's own columns, in the same order as the first three maps in str.
        val value: MutableList<Column> = hyropowerDetailsInfo.columns
        value.add(0, Column("姓名", "姓名"))
        value.add(1, Column("身份证号", "身份证号"))
        value.add(2, Column("用工企业", "用工企业"))

        // fld001 to fld030 are added in numeric order right after the three fixed entries, and
        // null field values are kept as null map values.
        val key3: HashMap<String, String?> = HashMap()
        key3["fld001"] = hyropowerDetailsInfo.fld001
        str.add(key3)
        val key4: HashMap<String, String?> = HashMap()
        key4["fld002"] = hyropowerDetailsInfo.fld002
        str.add(key4)
        val key5: HashMap<String, String?> = HashMap()
        key5["fld003"] = hyropowerDetailsInfo.fld003
        str.add(key5)
        val key6: HashMap<String, String?> = HashMap()
        key6["fld004"] = hyropowerDetailsInfo.fld004
        str.add(key6)
        val key7: HashMap<String, String?> = HashMap()
        key7["fld005"] = hyropowerDetailsInfo.fld005
        str.add(key7)
        val key8: HashMap<String, String?> = HashMap()
        key8["fld006"] = hyropowerDetailsInfo.fld006
        str.add(key8)
        val key9: HashMap<String, String?> = HashMap()
        key9["fld007"] = hyropowerDetailsInfo.fld007
        str.add(key9)
        val key10: HashMap<String, String?> = HashMap()
        key10["fld008"] = hyropowerDetailsInfo.fld008
        str.add(key10)
        val key11: HashMap<String, String?> = HashMap()
        key11["fld009"] = hyropowerDetailsInfo.fld009
        str.add(key11)
        val key12: HashMap<String, String?> = HashMap()
        key12["fld010"] = hyropowerDetailsInfo.fld010
        str.add(key12)
        val key13: HashMap<String, String?> = HashMap()
        key13["fld011"] = hyropowerDetailsInfo.fld011
        str.add(key13)
        val key14: HashMap<String, String?> = HashMap()
        key14["fld012"] = hyropowerDetailsInfo.fld012
        str.add(key14)
        val key15: HashMap<String, String?> = HashMap()
        key15["fld013"] = hyropowerDetailsInfo.fld013
        str.add(key15)
        val key16: HashMap<String, String?> = HashMap()
        key16["fld014"] = hyropowerDetailsInfo.fld014
        str.add(key16)
        val key17: HashMap<String, String?> = HashMap()
        key17["fld015"] = hyropowerDetailsInfo.fld015
        str.add(key17)
        val key18: HashMap<String, String?> = HashMap()
        key18["fld016"] = hyropowerDetailsInfo.fld016
        str.add(key18)
        val key19: HashMap<String, String?> = HashMap()
        key19["fld017"] = hyropowerDetailsInfo.fld017
        str.add(key19)
        val key20: HashMap<String, String?> = HashMap()
        key20["fld018"] = hyropowerDetailsInfo.fld018
        str.add(key20)
        val key21: HashMap<String, String?> = HashMap()
        key21["fld019"] = hyropowerDetailsInfo.fld019
        str.add(key21)
        val key22: HashMap<String, String?> = HashMap()
        key22["fld020"] = hyropowerDetailsInfo.fld020
        str.add(key22)
        val key23: HashMap<String, String?> = HashMap()
        key23["fld021"] = hyropowerDetailsInfo.fld021
        str.add(key23)
        val key24: HashMap<String, String?> = HashMap()
        key24["fld022"] = hyropowerDetailsInfo.fld022
        str.add(key24)
        val key25: HashMap<String, String?> = HashMap()
        key25["fld023"] = hyropowerDetailsInfo.fld023
        str.add(key25)
        val key26: HashMap<String, String?> = HashMap()
        key26["fld024"] = hyropowerDetailsInfo.fld024
        str.add(key26)
        val key27: HashMap<String, String?> = HashMap()
        key27["fld025"] = hyropowerDetailsInfo.fld025
        str.add(key27)
        val key28: HashMap<String, String?> = HashMap()
        key28["fld026"] = hyropowerDetailsInfo.fld026
        str.add(key28)
        val key29: HashMap<String, String?> = HashMap()
        key29["fld027"] = hyropowerDetailsInfo.fld027
        str.add(key29)
        val key30: HashMap<String, String?> = HashMap()
        key30["fld028"] = hyropowerDetailsInfo.fld028
        str.add(key30)
        val key31: HashMap<String, String?> = HashMap()
        key31["fld029"] = hyropowerDetailsInfo.fld029
        str.add(key31)
        val key32: HashMap<String, String?> = HashMap()
        key32["fld030"] = hyropowerDetailsInfo.fld030
        str.add(key32)

        // setValue runs before setNewData, so the maps are already set when the column list is
        // handed over, and toList() passes a new list rather than value itself.
        mHydropowerDetailAdapter?.setValue(str)
        mHydropowerDetailAdapter?.setNewData(value.toList())
    }

}
