/*
 * Shows a form for one education entry with school, graduation date and specialty. It adds a new
 * entry, or edits the one passed in through the "data" extra. init reads the extra, ties the save
 * button to the school and profession edit texts through MzpDetector, and sets up the date picker.
 * It then picks the save handler: add or update, depending on whether an entry was passed. On
 * either success callback, the new entry is posted on RxBus as an EducationExperienceChageEvent
 * and the screen finishes.
 */
package com.gb.meltetia.main.mine.resume.ui.educationExperience

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.mine.resume.entity.EducationsBean
import com.gb.meltetia.main.mine.resume.event.EducationExperienceChageEvent
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.InfoInputView
import com.threshold.rxbus2.RxBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @ClassName EducationExperienceActivity
 * @Description 教育经历页面
 */
class EducationExperienceActivity : BaseActivity<EducationExperienceContact.Presenter>(),
    EducationExperienceContact.View {

    /**
     * The entry being edited, read from the "data" extra in init. Null means the screen adds a new
     * entry.
     */
    private var mEducationData: EducationsBean? = null
    private var mMzpDetector: MzpDetector? = null

    companion object {

        @JvmStatic
        fun start(context: Context, data: EducationsBean?) {

            // Puts data, which may be null, under the "data" key that init reads back. Passing
            // null opens the screen in add mode.
            val intent = Intent(context, EducationExperienceActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)

        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        mImmersionBar.keyboardEnable(true).init();
    }

    override fun getLayoutId(): Int {
        return R.layout.education_experience_activity
    }

    override fun createPresenter(): EducationExperienceContact.Presenter {
        return EducationExperiencePresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {

        // This must run before the branch below, because that branch decides between update and
        // add.
        mEducationData = intent.getParcelableExtra<EducationsBean>("data")

        // The detector is kept in a field so onDestroy can clear it.
        mMzpDetector =
            MzpDetector(findViewById<TextView>(R.id.tv_save))
                .watch(findViewById<InfoInputView>(R.id.iiv_school).getEditText())
                .watch(findViewById<InfoInputView>(R.id.iiv_profession).getEditText())

        setDatePickerListener()
        // The mode is chosen once here. The click handlers read the field contents and
        // mDateForPost at click time, so a date picked later is still sent.
        if (mEducationData != null) {
            setData(mEducationData!!)
            findViewById<TextView>(R.id.tv_save).setOnClickListener {

                // mEducationData is only assigned in init, so it stays non-null inside this
                // branch.
                Presenter.updateEducation(
                    mEducationData!!.id,
                    findViewById<InfoInputView>(R.id.iiv_school).getContent(),
                    mDateForPost,
                    findViewById<InfoInputView>(R.id.iiv_profession).getContent()
                )
            }
        } else {
            findViewById<TextView>(R.id.tv_save).setOnClickListener {

                Presenter.addEducation(
                    findViewById<InfoInputView>(R.id.iiv_school).getContent(),
                    mDateForPost,
                    findViewById<InfoInputView>(R.id.iiv_profession).getContent()
                )
            }
        }


    }

    private var mTimerPickerView: CustomTimerPickerView? = null
    /**
     * Holds the date in TimeUtils' default string format for the request, while the date field
     * shows the yyyy年MM月dd日 form. It stays empty until a date is picked or an existing entry is
     * loaded.
     */
    private var mDateForPost: String = ""
    private val mSimpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    }

    private fun setDatePickerListener() {

        findViewById<InfoInputView>(R.id.iiv_date).setOnForegroundForClickListener {
            // The picker is built on the first tap and kept. Later taps only show the same
            // instance again.
            if (mTimerPickerView == null) {
                mTimerPickerView = CustomTimerPickerView(
                    this
                    , "毕业年份"
                    , 1
                    , true
                    , OnTimeSelectListener { date: Date, v: android.view.View? ->

                        mDateForPost = TimeUtils.date2String(date)
                        // The request string and the displayed string come from the same Date, so
                        // the two always describe the same day.
                        val dateStr = TimeUtils.date2String(date, mSimpleDateFormat)

                        this.findViewById<InfoInputView>(R.id.iiv_date).setText(dateStr)

                    })
            }

            mTimerPickerView!!.show()

        }
    }

    override fun addEducationSuccess(newData: EducationsBean) {

        // newData comes from the presenter. For an added entry its id is null.
        RxBus.getDefault().post(EducationExperienceChageEvent(newData))

        finish()
    }

    override fun updateEducationSuccess(newData: EducationsBean) {


        RxBus.getDefault().post(EducationExperienceChageEvent(newData))

        finish()
    }

    private fun setData(data: EducationsBean) {
        this.findViewById<InfoInputView>(R.id.iiv_school).setText(data.school)

        // The stored string is reused as is, so saving without touching the picker sends the
        // original date back.
        mDateForPost = data.graduateDate

        // Parses graduateDate with TimeUtils' default pattern, then reformats it with
        // mSimpleDateFormat for display.
        this.findViewById<InfoInputView>(R.id.iiv_date)
            .setText(
                TimeUtils.millis2String(
                    TimeUtils.string2Millis(data.graduateDate),
                    mSimpleDateFormat
                )
            )
        this.findViewById<InfoInputView>(R.id.iiv_profession).setText(data.specialty)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe calls are needed because the picker exists only after the date field has been
        // tapped.
        mTimerPickerView?.destroy()
        mMzpDetector?.clear()
    }

}
