package com.gb.meltetia.main.mine.resume.ui.createresume

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import kotlinx.android.synthetic.main.activity_create_resume.*

/**
 * Basic info of the V2 resume (opened from ResumeActivityV2). It shows the create-resume form
 * without its intention part, filled from Resume/GetBaseResume, and saves through the same
 * Resume/BaseEdit with the stored city, salary and position unchanged. ResumeActivityV2 reloads
 * when it comes back.
 */
class BasicInfoActivityV2 : CreateResumeActivity(), BaseResumeInfoContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BasicInfoActivityV2::class.java))
        }
    }

    private val mBaseResumeInfoPresenter by lazy { BaseResumeInfoPresenter(this) }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        titleBar.setTitle("基本信息")
        titleBar.showRightText(false)
        ll_intention.visibility = View.GONE
        mBaseResumeInfoPresenter.getBaseResumeInfo(UserInfoManager.getUserNo())
    }

    override fun getBaseResumeInfoSuccess(info: BaseResumeInfo?) {
        info ?: return
        mLogoUrl = info.HeadPortrait
        GlideUtils.loadAvatar(this, info.HeadPortrait, riv_avatar)
        iiv_name.setText(info.UserName)
        iiv_gender.setText(info.Sex)
        iiv_birthday.setText(info.Birthday)
        iiv_education.setText(info.HighestEducation)
        mArea = info.City
        mPosition = info.Post
        mSalary = info.Pay
    }

    override fun createResumeDataSuccess() {
        showTip("保存成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseResumeInfoPresenter.detach()
    }
}
