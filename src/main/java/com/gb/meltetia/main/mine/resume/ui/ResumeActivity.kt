/*
 * Shows the signed-in user's resume. It fills four sections (basic info, job intention, education
 * and work experience) and a completion bar. On init it registers with RxBus and asks the
 * presenter for the resume, which comes back in getResumeDataSuccess. Work-experience edits return
 * through the listener callbacks from the editor opened in rl_container. Job-intention and
 * education edits arrive as RxBus events, and a ResumeEditEvent reloads everything. Each edit path
 * updates the cached fields and mResumeDateBean, then recomputes progress, so those fields must be
 * assigned before setResumeProgress runs.
 */
package com.gb.meltetia.main.mine.resume.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.main.mine.resume.entity.EducationsBean
import com.gb.meltetia.main.mine.resume.entity.IntentionBean
import com.gb.meltetia.main.mine.resume.entity.ResumeDateBean
import com.gb.meltetia.main.mine.resume.entity.UserBaseInfoBean
import com.gb.meltetia.main.mine.resume.entity.WorksBean
import com.gb.meltetia.main.mine.resume.event.EducationExperienceChageEvent
import com.gb.meltetia.main.mine.resume.event.JobIntentionChangeEvent
import com.gb.meltetia.main.mine.resume.event.ResumeEditEvent
import com.gb.meltetia.main.mine.resume.ui.educationExperience.EducationExperienceActivity
import com.gb.meltetia.main.mine.resume.ui.positionIntention.JobIntentionActivity
import com.gb.meltetia.main.mine.resume.ui.workExperience.WorkExperienceActivity
import com.gb.meltetia.main.mine.resume.ui.workExperience.WorkExperienceListAdapter
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.DateUtils
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.activity_resume.*

//我的简历
public class ResumeActivity : BaseActivity<ResumeContact.Presenter>(), ResumeContact.View,
        View.OnClickListener, WorkExperienceActivity.OnWorkExperienceChangeListener {

    // Read once in init; its userNo is reused for every reload, and the !! uses mean a missing
    // user throws.
    private var mUserInfo: UserInfoV2? = null
    // After any edit callback this is re-read from the adapter's data, so it and the adapter stay
    // the same list.
    private var mWorkExperenceList: List<WorksBean>? = null
    private var mIntentionData: IntentionBean? = null
    private var mBasicUserInfoData: UserBaseInfoBean? = null
    private var mWorkExperienceAdapter: WorkExperienceListAdapter? = null
    // Fraction from 0 to 1 in steps of 0.25, one step per non-empty section.
    private var mResumeProgress: Float = 0f
    private var educationsBean: List<EducationsBean>? = null
    // Latest full resume; it stays null until the first successful load, and every edit handler
    // writes into it with !!, so edits require a prior load.
    private var mResumeDateBean: ResumeDateBean? =null

    override fun createPresenter(): ResumeContact.Presenter = ResumePresenter(this)

    override fun getLayoutId(): Int = R.layout.activity_resume

    override fun init(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, so the Event handlers only fire while this activity
        // exists.
        RxBus.getDefault().register(this)
        initView()
        mUserInfo = UserInfoManager.getUserInfo()
        // The result is delivered to getResumeDataSuccess; a null bean there changes nothing.
        Presenter!!.getResumeData(mUserInfo!!.userNo)
    }

    private fun initView() {
        iv_edit_basic_info.setOnClickListener(this)
        iv_edit_job_intention.setOnClickListener(this)
        iv_edit_education.setOnClickListener(this)
        iv_edit_work_experience.setOnClickListener(this)
    }


    // Fields are cached first because setResumeProgress and InitWorks read the fields, not the
    // bean.
    override fun getResumeDataSuccess(bean: ResumeDateBean?) {
        if (null != bean) {
            nestedscrollview.visibility = View.VISIBLE
            mResumeDateBean = bean
            mBasicUserInfoData = bean!!.userBaseInfo
            mIntentionData = bean!!.intention
            educationsBean = bean.educations
            mWorkExperenceList = bean.works
            setResumeProgress()
            setUserInfoData(mBasicUserInfoData)
            setIntentionData(mIntentionData)
            setEducationData(educationsBean)
            setWorkExperienceListData(bean)
            InitWorks()
        }
    }

    override fun showLoadingDialog(msg: String?) {
        progressBar?.visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        progressBar?.visibility = View.GONE
    }

    // Each call creates a fresh layout manager and adapter, so a reload replaces the list instead
    // of appending to it.
    private fun setWorkExperienceListData(bean: ResumeDateBean?) {
        recyclerview.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true// 平滑滚动
        linearLayoutManager.isAutoMeasureEnabled = false
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.layoutManager = linearLayoutManager
        if (null == mWorkExperenceList) {
            mWorkExperenceList = arrayListOf()
        }
        mWorkExperienceAdapter = WorkExperienceListAdapter()
        recyclerview.adapter = mWorkExperienceAdapter
        mWorkExperenceList = bean?.works
        mWorkExperienceAdapter!!.setNewData(mWorkExperenceList)
        // Tapping an item opens the editor with that WorksBean and this activity as listener; the
        // cast assumes every adapter item is a WorksBean.
        mWorkExperienceAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager,
                    WorkExperienceActivity.newInstance(
                            bean as WorksBean,
                            this@ResumeActivity),
                    R.id.rl_container)
        }
    }

    // Example: basic info and intention present, no educations, two works gives 0.75, so the bar
    // shows 75 and stays visible. Sums of 0.25 are exact in floating point, so the comparison with
    // 1.00f holds when all four sections are filled.
    private fun setResumeProgress() {
        mResumeProgress = 0.00f
        if (null != mBasicUserInfoData) {
            mResumeProgress += 0.25f
        }
        if (null != mIntentionData) {
            mResumeProgress += 0.25f
        }
        if (null != educationsBean&&educationsBean!!.isNotEmpty()) {
            mResumeProgress += 0.25f
        }
        if (null != mWorkExperenceList&& mWorkExperenceList!!.isNotEmpty()) {
            mResumeProgress += 0.25f
        }
        progress.setProgress((mResumeProgress * 100).toInt())
        if(mResumeProgress==1.00f){
            resume_progress_layout.visibility = View.GONE
        }else{
            resume_progress_layout.visibility = View.VISIBLE
        }

    }

    // A null or empty list shows the add placeholder and the add icon; otherwise the list is
    // shown, scrolled to the first entry.
    private fun InitWorks() {
        if (null == mWorkExperenceList || mWorkExperenceList!!.isEmpty()) {
            work_layout.visibility = View.VISIBLE
            iv_edit_work_experience.setImageResource(R.drawable.ic_add)
            recyclerview_layout.visibility = View.GONE
        } else {
            work_layout.visibility = View.GONE
            recyclerview_layout.visibility = View.VISIBLE
            recyclerview.scrollToPosition(0)
        }
    }


    //绑定 学历信息验证
    private fun setEducationData(educationsBean: List<EducationsBean>?) {
        // Only the first entry of the list is displayed, matching onClick, which edits only
        // educationsBean[0].
        if (educationsBean.isNullOrEmpty()) {
            showneducation(false)
            iv_edit_education.setImageResource(R.drawable.ic_add)
        } else {
            showneducation(true)
            iv_edit_education.setImageResource(R.drawable.ic_modification)
            var school = educationsBean!![0].school
            // Empty values leave the view's previous text in place rather than clearing it.
            if (school.isNotEmpty()) {
                graduate_institutions.text = school
            }
            var year = educationsBean[0].graduateDate
            if (year.isNotEmpty()) {
                // A value of length 11 is shown as is; any other non-empty value goes through
                // DateUtils.DateStringTformatString.
                if (year.length == 11) {
                    year_graduation.text = year
                } else {
                    year_graduation.text = DateUtils.DateStringTformatString(year)
                }
            }
            var specialty = educationsBean!![0].specialty
            if (specialty.isNotEmpty()) {
                specialty_study.text = specialty
            }
        }
    }

    //是否显示教育信息
    private fun showneducation(isshown: Boolean) {
        // Children are made INVISIBLE, not GONE, so they keep their layout space while the empty
        // view is shown.
        if (isshown) {
            var mchildcount = education_layout.childCount
            for (i in 0 until mchildcount) {
                education_layout.getChildAt(i).visibility = View.VISIBLE
            }
            empty_education.visibility = View.GONE
        } else {
            var mchildcount = education_layout.childCount
            for (i in 0 until mchildcount) {
                education_layout.getChildAt(i).visibility = View.INVISIBLE
            }
            empty_education.visibility = View.VISIBLE
        }
    }

    //是否求职意向信息
    private fun setIntentionData(data: IntentionBean?) {
        // Only a null bean counts as empty; a non-null bean with blank fields still shows the
        // section and keeps earlier texts.
        if (data == null) {
            iv_edit_job_intention.setImageResource(R.drawable.ic_add)
            showIntentionEmpty(false)
        } else {
            val city = data.city
            if (city.isNotEmpty()) {
                work_area.text = city
            }
            val post = data.post
            if (post.isNotEmpty()) {
                expected_position.text = post
            }
            val pay = data.pay
            if (pay.isNotEmpty()) {
                expected_monthly_salary.text = pay
            }
            iv_edit_job_intention.setImageResource(R.drawable.ic_modification)
            showIntentionEmpty(true)
        }
    }

    //是否显示求职意向必填信息
    private fun showIntentionEmpty(isshwon: Boolean) {
        if (isshwon) {
            var mchildcount = intention_layout.childCount
            for (i in 0 until mchildcount) {
                intention_layout.getChildAt(i).visibility = View.VISIBLE
            }
            empty_intention.visibility = View.GONE
        } else {
            var mchildcount = intention_layout.childCount
            for (i in 0 until mchildcount) {
                intention_layout.getChildAt(i).visibility = View.INVISIBLE
            }
            empty_intention.visibility = View.VISIBLE
        }
    }

    //设置初始信息数据
    private fun setUserInfoData(info: UserBaseInfoBean?) {
        // A null info returns early, leaving whatever the views already showed.
        if (null == info) return
        tv_user_name.text = info.userName
        // Built as sex, a separator, then age followed by the 岁 suffix.
        tv_age_gender.text = info.sex + " | " + info.age + "岁"
        phone.text = info.mobile
        // isWorking selects between the two fixed status strings.
        tv_position.text = if (info.isWorking) "在职-考虑机会" else "已离职-随时到岗"
        GlideUtils.loadAvatar(this, info.headPortrait, head_image)
    }

    // Opens the editor for the tapped section, passing its current cached data, which is null when
    // the section is empty.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_edit_basic_info -> {
                BasicInfoActivity.start(this, mBasicUserInfoData)
            }
            R.id.iv_edit_job_intention -> {
                JobIntentionActivity.start(this, mIntentionData)
            }
            R.id.iv_edit_education -> {
                // With no educations the editor is started with null; otherwise with the first
                // entry.
                var bean : EducationsBean? = null
                if(null!=educationsBean && educationsBean!!.isNotEmpty()){
                    bean = educationsBean!![0]
                }
                EducationExperienceActivity.start(this, bean)
            }
            R.id.iv_edit_work_experience -> {
                // Passing null as the WorksBean opens the editor for a new entry, unlike an item
                // click, which passes the tapped bean.
                MyFragmentUtilsWrapper.addDefaultFromBottom(
                        supportFragmentManager,
                        WorkExperienceActivity.newInstance(
                                null,
                                this@ResumeActivity),
                        R.id.rl_container)
            }
        }
    }

    // All three work callbacks follow the same order: change the adapter, re-read its data, toggle
    // the empty view, recompute progress, then write the list into mResumeDateBean.
    override fun onWorkExperienceAdd(worksBean: WorksBean?) {
        mWorkExperienceAdapter?.addItem2Last(worksBean)
        mWorkExperenceList = mWorkExperienceAdapter!!.data
        InitWorks()
        setResumeProgress()
        mResumeDateBean!!.works = mWorkExperenceList

    }

    override fun onWorkExperienceUpdate(worksBean: WorksBean?) {
        mWorkExperienceAdapter?.updateItem(worksBean)
        mWorkExperenceList = mWorkExperienceAdapter!!.data
        InitWorks()
        setResumeProgress()
        mResumeDateBean!!.works = mWorkExperenceList
    }

    override fun onWorkExperienceDelete(position: Int?) {
        // A null position throws here, before the adapter is touched.
        mWorkExperienceAdapter?.deleteItem(position!!)
        mWorkExperenceList = mWorkExperienceAdapter!!.data
        InitWorks()
        setResumeProgress()
        mResumeDateBean!!.works = mWorkExperenceList
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public fun Event(ResumeEditEvent: ResumeEditEvent) {
        val userNo = mUserInfo!!.userNo
        Presenter!!.getResumeData(userNo)
    }

    //求职意向 修改后数据回显
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public fun Event(jobIntentionChangeEvent: JobIntentionChangeEvent) {
        // mIntentionData must be set before setResumeProgress, which reads the field; a null bean
        // switches the section back to its empty state.
        val bean = jobIntentionChangeEvent.bean
        setIntentionData(bean)
        mIntentionData = bean
        setResumeProgress()
        mResumeDateBean!!.intention = mIntentionData
    }

    //学历信息 修改后数据回显
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public fun Event(EducationExperienceChageEvent: EducationExperienceChageEvent) {
        // The whole education list is replaced by a single-element list holding the event's bean,
        // so only one education is kept.
        var bean = EducationExperienceChageEvent.bean
        var list : MutableList<EducationsBean> = arrayListOf(bean)
        setEducationData(list)
        educationsBean = list
        setResumeProgress()
        mResumeDateBean!!.educations = educationsBean
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Static entry point for other screens; no extras are needed because the data is loaded in
         * init.
         */
        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, ResumeActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // If MainActivity is not in the back stack, it is started before this screen closes, so
        // Back lands on it instead of leaving the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)){
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }


}
