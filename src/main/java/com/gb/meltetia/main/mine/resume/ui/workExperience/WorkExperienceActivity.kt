/*
 * Shows a form for one work-experience entry of a résumé and sends the entry to the presenter to
 * add, update or delete it. The form is filled from an optional WorksBean passed in the arguments.
 * init reads that argument, fills the fields, sets up the two date pickers and then the save
 * button; the title bar's right text and its delete handler are turned on only when an entry was
 * passed. Start and end dates are kept as yyyy年MM月dd日 text in mStartTimeStr and mEndTimeStr, which
 * the pre-fill, the pickers and the save check all share. When the presenter reports success, the
 * fragment notifies the listener and pops itself off the fragment manager; add and update also
 * post a WorkExperienceChageEvent on RxBus.
 */
package com.gb.meltetia.main.mine.resume.ui.workExperience

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.main.mine.resume.entity.WorksBean
import com.gb.meltetia.main.mine.resume.event.WorkExperienceChageEvent
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkExperienceActivity : BaseFragment<WorkExperienceContact.Presenter>(), WorkExperienceContact.View {


    /**
     * Entry being edited, or null when adding a new one. On save it decides between update and
     * add, and on delete it supplies the id.
     */
    private var mCurrentData: WorksBean? = null

    /**
     * A new picker is built on each tap of either date field, and only the most recent one is held
     * here.
     */
    var mTimberPicker: CustomTimerPickerView? = null

    /**
     * Assigned only in newInstance. Every call goes through ?., so a null listener just skips the
     * notification.
     */
    private var onWorkExperienceChangeListener: OnWorkExperienceChangeListener? = null
    private var mConfirmDialog: TipConfirmDialog? = null

    override fun createPresenter(): WorkExperienceContact.Presenter {
        return WorkExperiencePresenter(this)
    }

    /**
     * These hold the values that save validates and sends, not the text shown in the fields. An
     * empty string means no date has been set.
     */
    var mStartTimeStr = ""
    var mEndTimeStr = ""
    /**
     * Used to format dates picked in the pickers and to parse them back in isDateOneBigger; init
     * assigns it again.
     */
    var mDateFormat: SimpleDateFormat? = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Null when newInstance was given no entry, which puts the screen in add mode.
        mCurrentData = arguments?.getParcelable(KEY_DATA)
        mDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        initCurrentData(mCurrentData)
        setClickListener()
        addWorkExperience()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_experience
    }

    private fun initCurrentData(currentData: WorksBean?) {
        view!!.findViewById<InfoInputView>(R.id.iiv_company_name).setText(currentData?.enterprise)

        // For a null entry or date, toString yields "null", which fails to parse. The field and
        // mStartTimeStr then become empty.
        mStartTimeStr = convertDate(currentData?.startDate.toString())
        view!!.findViewById<InfoInputView>(R.id.iiv_start_time).setText(mStartTimeStr)

        mEndTimeStr = convertDate(currentData?.endDate.toString())
        view!!.findViewById<InfoInputView>(R.id.iiv_end_time).setText(mEndTimeStr)

        view!!.findViewById<InfoInputView>(R.id.iiv_position).setText(currentData?.post)
        view!!.findViewById<EditText>(R.id.et_content).setText(currentData?.content)

        // The right-hand title text serves as the delete button, so it is shown and wired only for
        // an existing entry.
        if (currentData == null) view!!.findViewById<TitleBar>(R.id.titleBar).showRightText(false)
        else {
            view!!.findViewById<TitleBar>(R.id.titleBar).showRightText(true)
            setDeleteItemListener()
        }
    }

    /**
     * Example: "2020-03-05 08:00:00" becomes "2020年03月05日". Input that does not match the first
     * pattern returns "".
     */
    private fun convertDate(dateStr: String): String {    //yyyy-MM-dd HH:mm:ss -> yyyy年MM月dd日
        var result = ""
        try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateStr)
            result = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date)
        } catch (e: Exception) {
            return result
        }
        return result
    }

    private fun setClickListener() {
        //开始时间
        view!!.findViewById<InfoInputView>(R.id.iiv_start_time).setOnForegroundForClickListener(
            object : InfoInputView.OnForegroundForClickListener {
                override fun onForegroundForClick() {
                    mTimberPicker = CustomTimerPickerView(
                        mContext, "开始时间",
                        object : OnTimeSelectListener {
                            // Picking a date updates both mStartTimeStr and the visible field, so
                            // they stay in step.
                            override fun onTimeSelect(date: Date?, v: View?) {
                                //选中事件回调
                                mStartTimeStr = com.blankj.utilcode.util.TimeUtils.date2String(date, mDateFormat!!)
                                view!!.findViewById<InfoInputView>(R.id.iiv_start_time).setText(mStartTimeStr)
                            }
                        }, null
                    )
                    mTimberPicker!!.show()
                }
            }
        )

        //结束时间
        view!!.findViewById<InfoInputView>(R.id.iiv_end_time).setOnForegroundForClickListener(
            object : InfoInputView.OnForegroundForClickListener {
                override fun onForegroundForClick() {
                    mTimberPicker = CustomTimerPickerView(
                        mContext, "结束时间",
                        object : OnTimeSelectListener {
                            override fun onTimeSelect(date: Date?, v: View?) {
                                //选中事件回调
                                mEndTimeStr = com.blankj.utilcode.util.TimeUtils.date2String(date, mDateFormat!!)
                                view!!.findViewById<InfoInputView>(R.id.iiv_end_time).setText(mEndTimeStr)
                            }
                        }, object : CustomTimerPickerView.OnNowSelectedListener {
                            // For the now option, the field shows 至今 while mEndTimeStr holds
                            // today's date. The order check on save therefore compares the start
                            // against today.
                            override fun onNowSelected(timeMillis: Long) {
                                view!!.findViewById<InfoInputView>(R.id.iiv_end_time).setText("至今")
                                mEndTimeStr =
                                    TimeUtils.getNowString(SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
                            }
                        }
                    )
                    mTimberPicker!!.show()
                }
            }
        )
    }

    private fun addWorkExperience() {
        view!!.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            //检查必要条件是否填写完整
            val companyName = view!!.findViewById<InfoInputView>(R.id.iiv_company_name).content
            // Completeness is judged from the visible field contents; the order check below uses
            // the stored strings.
            if (companyName.isNullOrEmpty() || view!!.findViewById<InfoInputView>(R.id.iiv_start_time).content.isNullOrEmpty() ||
                view!!.findViewById<InfoInputView>(R.id.iiv_end_time).content.isNullOrEmpty() ||
                view!!.findViewById<InfoInputView>(R.id.iiv_position).content.isNullOrEmpty() ||
                view!!.findViewById<EditText>(R.id.et_content).text.isNullOrEmpty()
            ) {
                ToastUtils.showCenterToast(mContext, "工作经历未填写完整")
                return@setOnClickListener
            }

            // A start and end on the same day passes. If either string fails to parse,
            // isDateOneBigger returns false and this same toast is shown.
            if (!isDateOneBigger(mStartTimeStr, mEndTimeStr)) {
                ToastUtils.showCenterToast(mContext, "结束时间不得早于开始时间")
                return@setOnClickListener
            }

            // Edit mode sends an update carrying the id as a string. Add mode has no id to send.
            if (mCurrentData != null)
                Presenter.updateWorkExperience(
                    mCurrentData!!.id.toString(), companyName, mStartTimeStr, mEndTimeStr,
                    view!!.findViewById<InfoInputView>(R.id.iiv_position).content, view!!.findViewById<EditText>(R.id.et_content).text.toString()
                )
            else
                Presenter.addWorkExperience(
                    companyName, mStartTimeStr, mEndTimeStr,
                    view!!.findViewById<InfoInputView>(R.id.iiv_position).content, view!!.findViewById<EditText>(R.id.et_content).text.toString()
                )
        }
    }

    private fun setDeleteItemListener() {
        view!!.findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                showDeleteConfirmDialog()
            }
        })
    }

    /**
     * Returns true when str2 is on or after str1. For example, 2020年01月01日 and 2020年01月01日 gives
     * true, while 2021年01月01日 then 2020年06月01日 gives false. A parse failure is only printed and
     * leaves the result false.
     */
    private fun isDateOneBigger(str1: String, str2: String): Boolean {
        var isBigger = false
        try {
            val date1 = mDateFormat!!.parse(str1)
            val date2 = mDateFormat!!.parse(str2)
            if (date2.compareTo(date1) >= 0) {
                isBigger = true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return isBigger
    }

    /**
     * Subscribers on RxBus and the direct listener both receive the saved entry, and then the form
     * is popped.
     */
    override fun addWorkExperienceSuccess(_mData: WorksBean) {
        val workExperienceChageEvent = WorkExperienceChageEvent(_mData)
        RxBus.getDefault().post(workExperienceChageEvent)
        onWorkExperienceChangeListener?.onWorkExperienceAdd(_mData)
        FragmentUtils.pop(supportFragmentManager)
    }

    /**
     * Same sequence as add, but the listener's update callback is used.
     */
    override fun updateWorkExperienceSuccess(_mData: WorksBean) {

        val workExperienceChageEvent = WorkExperienceChageEvent(_mData)
        RxBus.getDefault().post(workExperienceChageEvent)
        onWorkExperienceChangeListener?.onWorkExperienceUpdate(_mData)
        FragmentUtils.pop(supportFragmentManager)
    }

    /**
     * Deletion notifies only the listener; no RxBus event is posted.
     */
    override fun deleteWorkExperienceSuccess(id: Int) {
        onWorkExperienceChangeListener?.onWorkExperienceDelete(id)
        FragmentUtils.pop(supportFragmentManager)
        onWorkExperienceChangeListener?.onWorkExperienceDelete(id)
    }

    private fun showDeleteConfirmDialog() {
        // The dialog is kept in a field so that onDestroy can dismiss it.
        mConfirmDialog = TipConfirmDialog(mContext)
            .showCancelButton(true)
            .setDialogMessage("您确定要删除该工作经历吗")
            .build()
            .setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // mCurrentData is non-null here because this dialog can only be opened through
                    // the delete handler, which is installed only in edit mode.
                    Presenter.deleteWorkExperience(mCurrentData!!.id)
                }
            })
        mConfirmDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a confirm dialog that is still open when the fragment is destroyed.
        if (mConfirmDialog != null) {
            mConfirmDialog!!.dismiss()
        }
    }

    /**
     * Callbacks to the screen that opened this form. Each one is passed the entry or id that the
     * presenter reported.
     */
    interface OnWorkExperienceChangeListener {
        fun onWorkExperienceAdd(worksBean: WorksBean?)

        fun onWorkExperienceDelete(id: Int?)

        fun onWorkExperienceUpdate(worksBean: WorksBean?)

    }

    companion object {
        private const val KEY_DATA = "data"

        /**
         * Puts the entry into the arguments bundle under KEY_DATA, where init reads it back. The
         * listener is kept as a plain field, not in the bundle.
         */
        fun newInstance(
            worksBean: WorksBean?,
            onWorkExperienceChangeListener: OnWorkExperienceChangeListener?
        ): WorkExperienceActivity {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, worksBean)
            val fragment =  WorkExperienceActivity()
            fragment.onWorkExperienceChangeListener = onWorkExperienceChangeListener
            fragment.arguments = bundle
            return fragment
        }

    }
}
