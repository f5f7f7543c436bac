/*
 * Collects a resume form, checks it and sends it through the presenter's createResumeData. Each
 * field has its own picker: list pickers for gender, education and salary, with the salary options
 * fetched first. Birthday uses a time picker, positions a pop, and cities a fragment added from
 * the bottom. The avatar goes through camera or gallery, then a crop, then an upload whose url
 * lands in mLogoUrl. The protected fields and leave let a subclass fill the form from other data
 * and reuse save. A saved form and a skip both end in leave.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadContact
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadPresenter
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChooseContact
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChoosePresenter
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionChoosePop
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.MainActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.UCropHelper
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.chooseimgae.ChooseImageDialog
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag
import com.meltetia.commonlibrary.view.listPicker.ListPickerManager
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_create_resume.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 创建简历: basic info and job intention in one form, saved through Resume/BaseEdit.
 *
 * Started after the first login, from Mine and from a job's apply when the server says a resume
 * is needed. isFirst shows the skip text; fromLogin sends the user on to the main screen when the
 * form is saved or skipped, otherwise the screen just closes.
 */
open class CreateResumeActivity : BaseActivity<CreateResumeContact.Presenter>(),
    CreateResumeContact.View, FileUploadContact.View, SalaryIntentionChooseContact.View {

    companion object {
        /**
         * These keys are shared by start and init. A missing extra reads as false, so the screen
         * then hides the skip text and just finishes on leave.
         */
        private const val KEY_IS_FIRST = "isFirst"
        private const val KEY_FROM_LOGIN = "fromLogin"

        /**
         * Options for the education picker. The picked text is shown and later sent exactly as it
         * appears here.
         */
        private val EDUCATIONS = listOf("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士")

        @JvmStatic
        fun start(context: Context, isFirst: Boolean, fromLogin: Boolean) {
            val intent = Intent(context, CreateResumeActivity::class.java)
            intent.putExtra(KEY_IS_FIRST, isFirst)
            intent.putExtra(KEY_FROM_LOGIN, fromLogin)
            context.startActivity(intent)
        }
    }

    /**
     * Read once in init. It decides both where leave goes and whether back is redirected.
     */
    private var mFromLogin = false

    /** Values sent on save; the avatar, city and salary may stay null. */
    protected var mLogoUrl: String? = null
    protected var mArea: String? = null
    /**
     * Required only while the intention part is visible. When it is still null on save, an empty
     * string is sent.
     */
    protected var mPosition: String? = null
    protected var mSalary: String? = null

    /**
     * Kept between pops and handed to each new one. Every choice replaces the list rather than
     * adding to it.
     */
    private var mSelectedJob: List<BaseFlexboxTag> = ArrayList()
    private var mPositionPop: PositionIntentionChoosePop? = null
    private var mFileUploadPresenter: FileUploadPresenter? = null
    private var mSalaryPresenter: SalaryIntentionChoosePresenter? = null
    private var mChooseImageDialog: ChooseImageDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_create_resume

    override fun createPresenter(): CreateResumeContact.Presenter = CreateResumePresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mFromLogin = intent.getBooleanExtra(KEY_FROM_LOGIN, false)
        // The right text shows only when isFirst is set. Tapping it leaves without saving
        // anything.
        titleBar.showRightText(intent.getBooleanExtra(KEY_IS_FIRST, false))
        titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                leave()
            }
        })

        rl_avatar.setOnClickListener {
            // A new dialog is made on each tap, and only the last one is dismissed in onDestroy.
            mChooseImageDialog = ChooseImageDialog(this)
            mChooseImageDialog!!.show()
        }
        iiv_gender.setOnForegroundForClickListener {
            showListPicker(listOf("男", "女")) { iiv_gender.setText(it) }
        }
        iiv_birthday.setOnForegroundForClickListener {
            // Year and month only, ending at the current month.
            CustomTimerPickerView(this, "出生年月", CustomTimerPickerView.TimeMode.DATE_ONLY_YEAR_AND_MONTH, true,
                OnTimeSelectListener { date: Date?, _: View? ->
                    iiv_birthday.setText(TimeUtils.date2String(date, SimpleDateFormat("yyyy年MM月", Locale.getDefault())))
                }).show()
        }
        iiv_education.setOnForegroundForClickListener {
            showListPicker(EDUCATIONS) { iiv_education.setText(it) }
        }
        iiv_job.setOnForegroundForClickListener { choosePosition() }
        iiv_area.setOnForegroundForClickListener {
            // Each choice replaces mArea. For example, picking two cities A and B gives "A、B" as
            // both the saved value and the field text.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, ChooseAreaFragment.newInstance { cities ->
                // City names joined with "、", as the job intention screen does.
                mArea = cities.joinToString("、") { it.name }
                iiv_area.setText(mArea)
            }, R.id.fl_container)
        }
        iiv_salary.setOnForegroundForClickListener {
            // The presenter is made on the first tap and reused. Every tap asks the server again,
            // and the reply opens the picker in getSalaryFilterDataSuccess.
            if (mSalaryPresenter == null) {
                mSalaryPresenter = SalaryIntentionChoosePresenter(this)
            }
            mSalaryPresenter!!.getSalaryFilterData()
        }
        tv_save.setOnClickListener { save() }
    }

    private fun showListPicker(items: List<String>, onPicked: (String) -> Unit) {
        // A new picker is made for each call. onPicked only sets the field's text, so gender and
        // education are read back from the views in save.
        val picker = ListPickerManager(this)
        picker.showPickerView(items)
        picker.setOnItemSelectedListener { item, _ -> onPicked(item) }
    }

    private fun choosePosition() {
        // A new pop is made on each call. A null result clears the choice to an empty list, so
        // both mPosition and the field text become empty.
        mPositionPop = PositionIntentionChoosePop(this, mSelectedJob)
        mPositionPop!!.setOnTagChooseListener { tags ->
            mSelectedJob = tags ?: ArrayList()
            mPosition = mSelectedJob.joinToString("、") { it.tagName }
            iiv_job.setText(mPosition)
        }
        mPositionPop!!.show()
    }

    override fun getSalaryFilterDataSuccess(salries: List<SalaryWelfareFilterData>) {
        // The picker lists the option names. The picked text becomes mSalary and the field text.
        val picker = ListPickerManagerV2(this)
        picker.show()
        picker.setPickData(salries.map { it.name })
        picker.setOnItemSelectedListener { text, _ ->
            mSalary = text
            iiv_salary.setText(text)
        }
    }

    /**
     * Checks the required fields in screen order and shows a tip for the first empty one.
     */
    private fun save() {
        val name = iiv_name.content.trim()
        val sex = iiv_gender.content
        val birthday = iiv_birthday.content
        val education = iiv_education.content
        // The when stops at the first match. For example, with both name and gender empty, only
        // "请输入姓名" is shown.
        val tip = when {
            name.isEmpty() -> "请输入姓名"
            sex.isNullOrEmpty() -> "请选择性别"
            birthday.isNullOrEmpty() -> "请选择出生年月"
            education.isNullOrEmpty() -> "请选择最高学历"
            // The V2 basic-info editor hides the intention part and keeps the stored position.
            ll_intention.visibility == View.VISIBLE && mPosition.isNullOrEmpty() -> "请选择期望职位"
            else -> null
        }
        if (tip != null) {
            showTip(tip)
            return
        }
        // Avatar, area and salary are sent as they are, possibly null, while a null position is
        // sent as an empty string.
        Presenter.createResumeData(mLogoUrl, name, sex, birthday, education, mArea, mPosition ?: "", mSalary)
    }

    /**
     * BasicInfoActivityV2 overrides this with its own tip and a plain finish.
     */
    override fun createResumeDataSuccess() {
        showTip("简历保存成功")
        leave()
    }

    protected fun leave() {
        // Opens the main screen at index 0, then closes every other activity, so only the main
        // screen remains.
        if (mFromLogin) {
            MainActivity.start(this, 0)
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // After the first login there is nothing below this screen to go back to.
        if (mFromLogin && supportFragmentManager.backStackEntryCount == 0) {
            leave()
        } else {
            // Otherwise back is handled by default, which pops a back-stack fragment before it
            // finishes the screen.
            super.onBackPressed()
        }
    }

    /**
     * Avatar: camera (5001) or gallery (5002), then a square crop, then the cropped file is
     * uploaded and its url kept for saving.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop ends here and changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The camera case takes its uri from ChooseImageDialog, not from data. The gallery
            // case needs the uri in data and does nothing without it.
            ChooseImageDialog.GET_IMAGE_BY_CAMERA ->
                UCropHelper.handleCropResultActivity(this, ChooseImageDialog.imageUriFromCamera, 1, 1)
            ChooseImageDialog.GET_IMAGE_FROM_PHONE ->
                data?.data?.let { UCropHelper.handleCropResultActivity(this, it, 1, 1) }
            // Without a crop output, nothing happens. The upload presenter is created on the first
            // crop and reused. The cropped uri becomes a file and is uploaded with -1 as the code,
            // which uploadSuccess does not read.
            UCrop.REQUEST_CROP -> data?.let { UCrop.getOutput(it) }?.let {
                if (mFileUploadPresenter == null) {
                    mFileUploadPresenter = FileUploadPresenter(this)
                }
                mFileUploadPresenter!!.upload(UriUtils.uri2File(it), -1)
            }
        }
    }

    override fun uploadSuccess(fileUrl: String?, resetCode: Int) {
        // A null or empty url leaves the earlier avatar and mLogoUrl as they were.
        if (!fileUrl.isNullOrEmpty()) {
            mLogoUrl = fileUrl
            GlideUtils.loadAvatar(this, fileUrl, riv_avatar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls cover the presenters, pop and dialog that were never created on this
        // screen.
        mFileUploadPresenter?.detach()
        mSalaryPresenter?.detach()
        mPositionPop?.dismiss()
        mChooseImageDialog?.dismiss()
    }
}
