/*
 * Fragment form for a separation request: a date picker, department and position fields, a reason
 * box and a privilege chosen from a list that the presenter fetches. Each text field has a watcher
 * that calls changeButtonStyle, which copies the field contents into cached strings and enables
 * the commit button only when all four are non-empty. Commit sends those cached strings plus the
 * chosen privilege to the presenter. On success it posts a RefreshEvent on RxBus and closes the
 * screen.
 */
package com.gb.meltetia.main.mine.leave.ui.applyLeave

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.main.mine.leave.RefreshEvent
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.CommonShapeButton
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV3
import com.threshold.rxbus2.RxBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApplyLeaveFragment : BaseFragment<ApplyLeaveContact.Presenter>(), ApplyLeaveContact.View,
    TextWatcher {

    /**
     * Null until the user picks an item, so its id and text can reach the presenter as null.
     */
    private var mPrivilege: Privilege? = null

    private var mListPicker: ListPickerManagerV3<Privilege>? = null

    private var mUserInfo: UserInfoV2? = null

    /**
     * A new picker is built on every tap of the time field.
     */
    internal var mTimePicker: CustomTimerPickerView? = null

    override fun createPresenter(): ApplyLeaveContact.Presenter? {
        return ApplyLeavePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.leave_apply_activity
    }


    companion object {
        /**
         * The bundle is empty but non-null, which is what the assert in init checks.
         */
        fun newInstance(): ApplyLeaveFragment {
            val args = Bundle()

            val fragment = ApplyLeaveFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        assert(arguments != null)
        mUserInfo = UserInfoManager.getUserInfo()
        // Every one of the four watched fields re-runs the button check on each edit.
        requireView().findViewById<InfoInputView>(R.id.iiv_time).editText.addTextChangedListener(this)

        requireView().findViewById<InfoInputView>(R.id.iiv_department).editText.addTextChangedListener(this)
        requireView().findViewById<InfoInputView>(R.id.iiv_position).editText.addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_reasons_leaving).addTextChangedListener(this)
        setTimeChooseListener()
        setPrivilegeListener()

        requireView().findViewById<CommonShapeButton>(R.id.csb_commit).setOnClickListener {
            // Sends the values cached by the last changeButtonStyle run. If no user info is
            // stored, userNo is null.
            Presenter.commitApplySeparation(mUserInfo?.userNo, mLeaveTime, mLeaveReason, mDepartment, mPosition,
                mPrivilege?.id, mPrivilege?.privilegeText)

        }


    }

    /**
     * These cached values start empty, so the button check fails until each one is filled.
     */
    private var mLeaveTime = ""
    private var mLeaveReason = ""
    private var mPosition = ""
    private var mDepartment = ""
    /**
     * 设置时间选择器
     */
    private fun setTimeChooseListener() {
        requireView().findViewById<InfoInputView>(R.id.iiv_time).setOnForegroundForClickListener {

            // The date is stored in yyyy-MM-dd form for submission and shown in a separate
            // yyyy年MM月dd日 form.
            mTimePicker = CustomTimerPickerView(mContext, "离职时间", false,
                1, true, OnTimeSelectListener { date: Date?, _: View? ->
                   mLeaveTime = TimeUtils.date2String(date,
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                    // mLeaveTime is set before this setText, so any text-change callback it
                    // triggers sees the new date.
                    requireView().findViewById<InfoInputView>(R.id.iiv_time).setText(TimeUtils.date2String(date,
                        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())))

                }, null)
            mTimePicker?.show()
        }
    }

    private fun setPrivilegeListener() {
        requireView().findViewById<InfoInputView>(R.id.iiv_privilege).setOnForegroundForClickListener {
            setIfNeedShowLoadingDialog(false)
            // The list is fetched again on each tap, and the reply arrives in
            // getLeavePrivilegeListSuccess.
            Presenter.getLeavePrivilegeList()
        }
    }

    override fun commitApplySeparationSuccess() {
        showTip("提交成功")
        // The event is posted before finish, so RefreshEvent subscribers are told before this
        // screen closes.
        RxBus.getDefault().post(RefreshEvent())
        finish()

    }

    override fun getLeavePrivilegeListSuccess(data: MutableList<Privilege>?) {
        // Each response builds and shows a new picker, and the data is passed on even when it is
        // null.
        mListPicker = ListPickerManagerV3(mContext)
        mListPicker?.show()
        mListPicker?.setPickData(data)
        mListPicker?.setOnItemSelectedListener(object : ListPickerManagerV3.OnItemSelectedListener<Privilege> {
            override fun onItemSelected(item: Privilege?, position: Int) {
                // A null item is ignored, so the previous selection stays.
                item?.apply {
                    mPrivilege = item
                    requireView().findViewById<InfoInputView>(R.id.iiv_privilege).setText(item.privilegeText)
                }
            }
        })
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
     }

    /**
     * Only this callback acts, because the field contents are final here.
     */
    override fun afterTextChanged(s: Editable?) {
        changeButtonStyle()
    }

    private fun changeButtonStyle() {
        mDepartment = requireView().findViewById<InfoInputView>(R.id.iiv_department).content

        mPosition = requireView().findViewById<InfoInputView>(R.id.iiv_position).content

        // This trim drops leading and trailing spaces and control characters, so a reason of only
        // spaces counts as empty. Department and position are not trimmed.
        mLeaveReason = requireView().findViewById<EditText>(R.id.et_reasons_leaving).text.toString().trim { it <= ' ' }
        // The privilege is not part of this check, so a request can be committed without one.
        if ((mLeaveTime.isNotEmpty()) && mDepartment.isNotEmpty() && mPosition.isNotEmpty() &&
                (mLeaveReason.isNotEmpty())) {
            // The enabled flag and the fill colour are always switched together, so the colour
            // shows whether the button can be pressed.
            requireView().findViewById<CommonShapeButton>(R.id.csb_commit).isEnabled=true
            requireView().findViewById<CommonShapeButton>(R.id.csb_commit).setFillColor(resources.getColor(R.color.colorPrimary))
        } else {
            requireView().findViewById<CommonShapeButton>(R.id.csb_commit).isEnabled=false
            requireView().findViewById<CommonShapeButton>(R.id.csb_commit).setFillColor(resources.
            getColor(R.color.global_text_button_unenable_light_orange))

        }


    }
}
