/*
 * Shows the current user's resume and refreshes it whenever its data may have changed. On init and
 * on every restart it asks the presenter for the resume of the logged-in user number, and the
 * presenter answers through getResumeDataSuccess. That callback fills the header, the job
 * intention, the first education entry and the work experience list, and it re-binds every edit
 * and add click handler each time it runs. Editing the basic info, the intention or the education
 * starts another activity. Work entries open a view added from the bottom into clContent, and that
 * view's change listener fetches the resume again.
 */
package com.gb.meltetia.main.mine.resume.ui.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.gb.meltetia.R
import com.gb.meltetia.expand.gone
import com.gb.meltetia.expand.visible
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.mine.resume.entity.ResumeDateBean
import com.gb.meltetia.main.mine.resume.entity.WorksBean
import com.gb.meltetia.main.mine.resume.ui.ResumeContact
import com.gb.meltetia.main.mine.resume.ui.ResumePresenter
import com.gb.meltetia.main.mine.resume.ui.createresume.BasicInfoActivityV2
import com.gb.meltetia.main.mine.resume.ui.educationExperience.EducationExperienceActivity
import com.gb.meltetia.main.mine.resume.ui.positionIntention.JobIntentionActivity
import com.gb.meltetia.main.mine.resume.ui.workExperience.WorkExperienceActivity
import com.gb.meltetia.main.mine.resume.ui.workExperience.WorkExperienceListAdapter
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import kotlinx.android.synthetic.main.resume_activty_v2.*

class ResumeActivityV2: BaseActivity<ResumePresenter>(), ResumeContact.View {

    // Static entry point so that other screens can open this screen with only a Context.
    companion object {
        /**Start*/
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ResumeActivityV2::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.resume_activty_v2

    // The presenter is given this view so it can call getResumeDataSuccess back when the request
    // finishes.
    override fun createPresenter(): ResumePresenter = ResumePresenter(this)

    override fun init(savedInstanceState: Bundle?) {
        // The first load of the screen; later reloads come from onRestart and from the work
        // experience listeners.
        Presenter.getResumeData(UserInfoManager.getUserNo())
        tvName.setOnClickListener {
            BasicInfoActivityV2.start(this)
        }
    }

    // A null bean leaves every view as it was. Any non-null bean rebinds all of them and replaces
    // the old click listeners.
    override fun getResumeDataSuccess(resumeDateBean: ResumeDateBean?) {
        resumeDateBean?.run {

            val userBaseInfo = this.userBaseInfo
            val intentionBean = this.intention
            val educationsBeanList = this.educations
            val worksBeanList = this.works

            // The status label has just two texts, picked by isWorking.
            cbStatus.text = if (userBaseInfo.isWorking) "已入职" else "求职中"
            GlideUtils.loadAvatar(this@ResumeActivityV2, userBaseInfo.headPortrait, ivHeadImg)
            tvName.text = userBaseInfo.userName
            // Education is appended only when it is non-empty. For example, sex "M", age 25 and an
            // empty highestEducation give "M | 25岁".
            tvSexAgeEd.text = "${userBaseInfo.sex} | ${userBaseInfo.age}岁" + (
                if (!TextUtils.isEmpty(userBaseInfo.highestEducation)) " | ${userBaseInfo.highestEducation}" else ""
            )
            tvPhone.text = userBaseInfo.mobile
            // Province and city are joined with no separator between them.
            tvCity.text = userBaseInfo.provinceName + userBaseInfo.cityName
            // A missing intention, or a missing field in it, shows an empty string instead of
            // null.
            tvArea.text = intentionBean?.city?:""
            tvPosition.text = intentionBean?.post?:""
            intentionBean?.let {
                // An empty or null pay clears the text, and any other pay is shown as given. When
                // the intention itself is null, tvMoney keeps its earlier text.
                tvMoney.text = if (TextUtils.isEmpty(it.pay)) ""
                else it.pay?: "元"
            }

            /**求职意向编辑*/
            ivPosEdit.setOnClickListener {
                // The intention is passed as loaded, and it may be null.
                JobIntentionActivity.start(this@ResumeActivityV2, intentionBean)
            }

            // Only the first education entry is shown, and the left icon of tvEdAdd switches
            // between an edit icon and an add icon.
            if (educationsBeanList != null && educationsBeanList.isNotEmpty()) {
                val educationBean = educationsBeanList[0]

                gpEd.visible()
                tvSchool.text = educationBean.school
                tvGraduation.text = educationBean.graduateDate
                tvProfession.text = educationBean.specialty

                ContextCompat.getDrawable(this@ResumeActivityV2, R.drawable.ic_edit_resume)!!.let {
                    /**这一步必须要做,否则不会显示.*/
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight);
                    tvEdAdd.setCompoundDrawables(it, null, null, null);    //设置左图标
                }
                // The text is cleared so that only the edit icon remains.
                tvEdAdd.text = null
                tvEdAdd.setOnClickListener {
                    EducationExperienceActivity.start(this@ResumeActivityV2, educationBean)
                }
            } else {
                // With no education, the group is hidden and tvEdAdd becomes an add button that
                // passes null instead of a bean.
                gpEd.gone()
                tvEdAdd.text = "添加"
                ContextCompat.getDrawable(this@ResumeActivityV2, R.drawable.ic_resume_add)!!.let {
                    /**这一步必须要做,否则不会显示.*/
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight);
                    tvEdAdd.setCompoundDrawables(it, null, null, null);    //设置左图标
                }
                tvEdAdd.setOnClickListener {
                    EducationExperienceActivity.start(this@ResumeActivityV2, null)
                }
            }

            // A non-empty work list gets a fresh adapter on every callback, so reloading after a
            // change rebuilds the list.
            if (worksBeanList != null && worksBeanList.isNotEmpty()) {

                rvJob.visible()
                rvJob.setHasFixedSize(true)
                val workExperienceListAdapter = WorkExperienceListAdapter()
                workExperienceListAdapter.setNewData(worksBeanList)
                // A tapped entry is handed to WorkExperienceActivity.newInstance, and the result
                // is added into clContent. Add, update and delete all trigger the same full reload
                // rather than patching the list.
                workExperienceListAdapter.setOnItemClickListener { adapter, _, position ->
                    val item = (adapter.getItem(position) as WorksBean)
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        WorkExperienceActivity.newInstance(item,
                            object :WorkExperienceActivity.OnWorkExperienceChangeListener{
                                override fun onWorkExperienceAdd(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceUpdate(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceDelete(id: Int?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                            }), R.id.clContent)
                }
                rvJob.adapter = workExperienceListAdapter
                // The add button passes null as the item and reloads the same way on any change.
                tvJobAdd.setOnClickListener {
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        WorkExperienceActivity.newInstance(null,
                            object :WorkExperienceActivity.OnWorkExperienceChangeListener{
                                override fun onWorkExperienceAdd(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceUpdate(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceDelete(id: Int?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                            }), R.id.clContent)
                }
            } else {
                // An empty list hides the RecyclerView, but the add button stays wired so the
                // first entry can be created.
                rvJob.gone()
                tvJobAdd.setOnClickListener {
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        WorkExperienceActivity.newInstance(null,
                            object :WorkExperienceActivity.OnWorkExperienceChangeListener{
                                override fun onWorkExperienceAdd(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceUpdate(bean: WorksBean?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                                override fun onWorkExperienceDelete(id: Int?) {
                                    Presenter.getResumeData(UserInfoManager.getUserNo())
                                }
                            }), R.id.clContent)
                }
            }
        }
    }

    // Reloads on return from the activities started here (basic info, intention, education),
    // because those changes reach this screen only through a new fetch.
    override fun onRestart() {
        super.onRestart()
        Presenter.getResumeData(UserInfoManager.getUserNo())
    }
}
