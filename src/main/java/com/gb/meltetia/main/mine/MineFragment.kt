/*
 * Shows the user's profile tab with avatar, name, job state, balance, points, job-application
 * counts, one banner and shortcuts to wallet, resume, salary, attendance and other services. The
 * fragment acts as the view for several presenters: MinePresenter supplies page data,
 * UserInfoPresenter refreshes and caches the user record, BannerConfigPresenter supplies the
 * banner, and FileUploadPresenter drives the avatar change. The avatar change runs Matisse pick,
 * then UCrop square crop, upload, updateAvatar, and a fresh user-info fetch. Taps that need
 * identity checks store the tapped view id in mVid before an asynchronous request, and the success
 * callback routes on that id.
 */
package com.gb.meltetia.main.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigContact
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigPresenter
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadContact
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadPresenter
import com.gb.meltetia.commonUI.userinfo.MinePageData
import com.gb.meltetia.commonUI.userinfo.UserInfoContact
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter
import com.gb.meltetia.commonUI.userinfo.basic.UserStates
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.main.mine.attendance.AttendanceActivity
import com.gb.meltetia.main.mine.leave.ui.LeaveActivity
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity
import com.gb.meltetia.main.mine.resume.ui.v2.ResumeActivityV2
import com.gb.meltetia.main.mine.setting.NewAccountSettingsActivity
import com.gb.meltetia.main.mine.verifyReal.VerifyRealFragment
import com.gb.meltetia.modules.hydropower.HydropowerActivity
import com.gb.meltetia.modules.job.JobInfoPresenter
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyHistoryActivity
import com.gb.meltetia.modules.job.jobCollection.JobCollectionActivity
import com.gb.meltetia.modules.job.jobInterview.JobInterviewActivity
import com.gb.meltetia.modules.job.unJoined.UnJoinedActivity
import com.gb.meltetia.modules.smartCustomer.SmartCustomerServiceActivity
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidActivity
import com.gb.meltetia.modules.staffServing.salary.SalaryInquiryListActivity
import com.gb.meltetia.modules.workpoint.WorkPointActivity
import com.gb.meltetia.util.BannerClick2JumpUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.wallet.MyWalletActivity
import com.gb.meltetia.web.X5WebActivity
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.android.synthetic.main.fragment_mine.*
import java.io.File

/**
 * Each implemented View interface is the callback target of one presenter, so all their success
 * results arrive back in this fragment.
 */
class MineFragment : BaseFragment<MineContact.Presenter>(), MineContact.View,
    SwipeRefreshLayout.OnRefreshListener, UserInfoContact.View, BannerConfigContact.View,
    FileUploadContact.View, UserStatesContact.View, IsNeedWriteResumeContact.View {
    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Lazy presenters are created on first use; onDestroy touches them, which creates any that
     * were never used before detaching them.
     */
    private val mUserStatesPresenter by lazy { UserStatesPresenter(this) }

    private val mIsNeedWriteResumePresenter by lazy { IsNeedWriteResumePresenter(this) }

    private val mBannerConfigPresenter by lazy { BannerConfigPresenter(this, mContext) }


    /**
     * Last known user record, seeded from the local cache in init and replaced on every successful
     * fetch; the service shortcuts read its isWork flag.
     */
    private var mCurUserInfo: UserInfoV2? = null

    override fun createPresenter(): MineContact.Presenter {
        return MinePresenter(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(titleBar)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // These two presenters are created eagerly here, and later code dereferences them with !!,
        // so it relies on init having run before visibility and refresh callbacks.
        mFileUploadPresenter = FileUploadPresenter(this)

        mCurUserInfo = UserInfoManager.getUserInfo()

        mUserInfoPresenter = UserInfoPresenter(this)

        srl!!.setOnRefreshListener(this)
        titleBar!!.setOnIvRightClickListener(object : TitleBar.OnIvRightClickListener {
            override fun onTitleBarIvRightClickListener() {
                ActivityUtils.startActivity(NewAccountSettingsActivity::class.java)
            }

        })

        // The title bar fades in while the page is scrolled over its height
        scrollView!!.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val titleHeight = titleBar!!.bottom
            // Below the title bar's bottom edge the background alpha grows linearly with scroll,
            // e.g. bottom 200 and scrollY 100 give 100/200*255 = 127, scrollY 0 gives a
            // transparent bar, and scrollY 200 gives 255; past that the solid primary colour is
            // used.
            if (scrollView!!.scrollY <= titleHeight) {
                val distance = scrollView!!.scrollY
                val alpha = (scrollView!!.scrollY.toFloat() / titleHeight * 255).toInt()
                titleBar!!.setBackgroundColor(
                    Color.argb(
                        alpha,
                        235,
                        96,
                        0
                    )
                )
            } else {
                titleBar!!.setBackgroundResource(R.color.colorPrimary)
            }
        }; setListener()

    }

    /**
     * Wires every click handler once at init time; the handlers read state such as mCurUserInfo
     * only when tapped.
     */
    private fun setListener() {
        click2ChangeLogo()

        click2Resume()

        statisticsClickListeners()

        vipServicesClickListeners()

        click2salaryInfo()

        servicesClickListeners()

        click2Privileges()
    }

    /**
     * The first visit loads banners, shows cached avatar and name at once, then fetches user info
     * and page data to overwrite them.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        switchStatusBarFont(false)
        getBannerData()

        initLocalData()

        mUserInfoPresenter!!.getUserInfo()

        getMinaPageData()

    }

    private fun getBannerData() {
        mBannerConfigPresenter.getBanners(
            1,
            1
        )
    }

    /**
     * With no cached user, nothing is shown until the network responses arrive.
     */
    private fun initLocalData() {
        val localUserInfo = UserInfoManager.getUserInfo()
        if (localUserInfo != null) {
            GlideUtils.loadAvatar(mContext, localUserInfo.headImg, riv_logo)
            tv_name!!.text = localUserInfo.realName
        }
    }

    /**
     * Later visits reload page data and user info but not the banner, which only onRefresh and the
     * first visit request.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        switchStatusBarFont(false)
        getMinaPageData()
        mUserInfoPresenter!!.getUserInfo()
    }

    /**
     * Pull-to-refresh reloads all three sources; the spinner is cleared by dismissLoadingDialog.
     */
    override fun onRefresh() {
        getMinaPageData()
        getBannerData()
        mUserInfoPresenter!!.getUserInfo()
    }

    private fun getMinaPageData() {
        Presenter!!.getMinePageData()
    }

    /**
     * 获取用户信息接口请求成功
     *
     * @param userInfo
     */
    override fun getUserInfoSuccess(userInfo: UserInfoV2) {

        // The fetched record replaces the in-memory copy and is persisted, so the isWork checks
        // and the next initLocalData see it.
        mCurUserInfo = userInfo
        UserInfoManager.saveUserInfo(userInfo)

        // logo
        GlideUtils.loadAvatar(mContext, userInfo.headImg, riv_logo)
    }

    /**
     * 上传头像成功
     */
    override fun updateAvatarSuccess() {
        showTip("上传头像成功")
        // Refetching user info after the avatar update brings back the new headImg through
        // getUserInfoSuccess.
        mUserInfoPresenter!!.getUserInfo()
    }

    override fun getMinePageDataSuccess(minePageData: MinePageData) {
        // Each page load also re-checks whether a resume must be created, so the resume label
        // stays current; navigation only follows when mVid marks a resume tap.
        mIsNeedWriteResumePresenter.isNeedWrite()
        // Once page data has arrived, later loads pass false to the base class so they no longer
        // request the loading indicator.
        setIfNeedShowLoadingDialog(false)
        GlideUtils.loadAvatar(mContext, minePageData.userLogo, riv_logo)
        tv_name!!.text = minePageData.userName
        tv_company!!.text = minePageData.jobState

        // The balance is formatted by PriceUtils and prefixed with a currency label; the three
        // counts are numbers turned into text.
        tvAvailableBalance.text = "可用余额¥" + PriceUtils.convertPriceSmart(minePageData.totalAmount)
        tvScore.text = minePageData.workPoints
        tv_application_record!!.text = minePageData.jobApplyCount.toString()
        tv_my_interview!!.text = minePageData.jobInterviewCount.toString()
        tv_my_collection!!.text = minePageData.jobCollectionCount.toString()

    }

    /**
     * banner配置数据请求成功
     */
    override fun getBannersSuccess(list: List<BannerData>) {
        // An empty list hides the ad image with INVISIBLE, which keeps its layout space; otherwise
        // only the first banner is shown and clicked.
        if (list.size == 0) {
            iv_ad!!.visibility = View.INVISIBLE
        } else {
            val bannerData = list[0]
            // 图片
            GlideUtils.loadFade(mContext, bannerData.imgUrl, iv_ad)
            iv_ad!!.visibility = View.VISIBLE

            iv_ad!!.setOnClickListener {
                BannerClick2JumpUtils.jump(mContext, bannerData)
            }
        }
    }

    private var mFileUploadPresenter: FileUploadPresenter? = null
    /**
     * Set nowhere in the shown code; the resume flow works from the callback parameter of the same
     * name.
     */
    private var isNeed = false;


    companion object {
        /**
         * 选择图片的RequestCode
         */
        private const val REQUEST_CODE_CHOOSE = 10

        /**
         * 调用裁剪的RequestCode
         */
        private const val REQUEST_CODE_TAILOR = 11

        /**
         * Arguments are an empty bundle, so the fragment takes no creation parameters.
         */
        @JvmStatic
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The uploaded file's URL becomes the new avatar through the main presenter, whose success
     * lands in updateAvatarSuccess.
     */
    override fun uploadSuccess(url: String, code: Int) {
        Presenter!!.updateAvatar(url)
    }

    /**
     * One image only is allowed, and the result returns to onActivityResult with
     * REQUEST_CODE_CHOOSE.
     */
    private fun click2ChangeLogo() {
        riv_logo.setOnClickListener {
            Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE)
        }
    }

    /**
     * Handles both stages of the avatar flow by request code: a picked image goes to cropping, a
     * cropped image goes to upload; cancelled results are ignored in both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val list = Matisse.obtainResult(data)
            // An empty or null selection ends the flow without cropping.
            list?.let {
                if (it.size > 0) {
                    val carPhotoImgUri = it[0]
                    startCropActivity(carPhotoImgUri)
                }
            }
        }
        if (requestCode == REQUEST_CODE_TAILOR && resultCode == Activity.RESULT_OK) {
            // A missing result intent or a null crop output ends the flow without uploading.
            if (data == null) {
                return
            }
            val resultUri = UCrop.getOutput(data)
            resultUri?.let {
                // 上传文件
                mFileUploadPresenter!!.upload(UriUtils.uri2File(it), -1)
            }

        }
    }

    /**
     * The millisecond timestamp gives each crop its own JPEG file in the cache directory, so an
     * earlier crop is not overwritten.
     */
    private fun startCropActivity(carPhotoImgUri: Uri) {
        val destinationFileName = "MelteTia" + System.currentTimeMillis().toString() + ".jpg"
        val options = UCrop.Options()
        // 修改标题栏颜色
        options.setToolbarColor(resources.getColor(R.color.colorPrimary))
        // 裁剪图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // 屏蔽底部编辑按钮
        options.setHideBottomControls(true)
        // The crop result is delivered to this fragment with REQUEST_CODE_TAILOR.
        UCrop.of(
            carPhotoImgUri, Uri.fromFile(
                File(
                    this.mContext.cacheDir,
                    destinationFileName
                )
            )
        )
            // 1:1比例
            .withAspectRatio(4f, 4f)
            .withOptions(options)
            .start(mContext, this, REQUEST_CODE_TAILOR)
    }

    /**
     * The id is stored so isNeedWriteSuccess opens the resume screen for this tap rather than only
     * updating the label.
     */
    private fun click2Resume() {
        rl_my_resume.setOnClickListener {
            mIsNeedWriteResumePresenter.isNeedWrite()
            mVid = rl_my_resume.id
        }
    }

    private fun statisticsClickListeners() {
        ll_application_record.setOnClickListener {
            JobApplyHistoryActivity.start(mContext)
        }
        ll_my_interview.setOnClickListener {
            JobInterviewActivity.start(mContext)
        }
        ll_my_collection.setOnClickListener {
            JobCollectionActivity.start(mContext)
        }
    }


    /**
     * These shortcuts open their screens directly, with no identity or employment check.
     */
    private fun vipServicesClickListeners() {
        clWallet.setOnClickListener {
            MyWalletActivity.start()
        }

        clgf.setOnClickListener {
            WorkPointActivity.start(mContext)
        }

        clInvite.setOnClickListener {
            X5WebActivity.start(mContext, "https://api.app-host.example/Content/apph5/app/invitation.html")

        }

        clService.setOnClickListener {
            ActivityUtils.startActivity(SmartCustomerServiceActivity::class.java)
        }

        clHiring.setOnClickListener {
            X5WebActivity.start(mContext, "http://org.app-host.example/Content/apph5/app/share/share_download.html")
        }
    }

    /**
     * Salary access waits for the user-state response, which opens the salary list only if an ID
     * card is on record.
     */
    private fun click2salaryInfo() {
        viv_salary.setOnClickListener {
            mVid = viv_salary.id
            mUserStatesPresenter.getUserStates()
        }
    }

    /**
     * view id
     */
    private var mVid = 0
    private var mUserInfoPresenter: UserInfoPresenter? = null
    private var mJobInfoPresenter: JobInfoPresenter? = null


    /**
     * One shared listener branches on the view id. Attendance and utility fee always go through
     * the user-state check, while punch, leave and legal aid first need a cached user: with none
     * the tap is ignored, and a user whose isWork is false is sent to UnJoinedActivity instead.
     */
    private fun servicesClickListeners() {
        val listener = View.OnClickListener { v: View ->
            when (v.id) {
                R.id.viv_my_attendance -> {
                    mVid = R.id.viv_my_attendance
                    mUserStatesPresenter.getUserStates()
                }
                R.id.viv_punch -> {
                    // The Elvis return leaves the listener when mCurUserInfo is null, so nothing
                    // opens.
                    if (mCurUserInfo?.isWork ?: return@OnClickListener) {
                        mVid = R.id.viv_punch
                        mUserStatesPresenter.getUserStates()
                    } else {
                        UnJoinedActivity.start(mContext)
                    }
                }
                R.id.viv_leave -> {
                    if (mCurUserInfo?.isWork ?: return@OnClickListener) {
                        LeaveActivity.start(mContext)
                    } else {
                        UnJoinedActivity.start(mContext)
                    }
                }
                R.id.viv_legal_aid -> {
                    if (mCurUserInfo?.isWork ?: return@OnClickListener) {
                        ActivityUtils.startActivity(LegalAidActivity::class.java)
                    } else {
                        UnJoinedActivity.start(mContext)
                    }
                }
                R.id.viv_utility_fee -> {
                    mVid = R.id.viv_utility_fee
                    mUserStatesPresenter.getUserStates()
                }
            }
        }

        for (view in arrayOf<View>(
            viv_punch,
            viv_my_attendance, viv_utility_fee, viv_leave, viv_legal_aid
        )) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * Offers real-name verification; confirming adds VerifyRealFragment over the activity content
     * from the bottom, and its success callback takes no action.
     */
    private fun showVerifyDialog() {

        TipConfirmDialog(mContext)
            .setCancelText("暂不认证")
            .setConfirmText("立即认证")
            .setTitle("实名认证")
            .showCancelButton(true)
            .setDialogMessage(
                "您尚未完成实名认证,\n请完成后再进行操作"
            )
            .setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    MyFragmentUtilsWrapper.addDefaultFromBottom(
                        supportFragmentManager,
                        VerifyRealFragment.newInstance(object : VerifyRealFragment.OnVerifySuccessListener {
                            override fun onVerifySuccess() {

                            }

                        }), android.R.id.content
                    )
                }

            })
            .build()
            .show()
    }

    private fun click2Privileges() {
        viv_corporate_privileges.setOnClickListener {
            X5WebActivity.start(mContext, "https://api.app-host.example/Content/apph5/privilege/index.html")
        }
    }

    /**
     * Loading requests are shown as the swipe-refresh spinner, and only while the base class flag
     * allows it.
     */
    override fun showLoadingDialog(msg: String) {
        if (needShowLoadingDialog) {
            srl!!.isRefreshing = true
        }
    }

    override fun dismissLoadingDialog() {
        srl!!.isRefreshing = false
    }

    /**
     * Callers reach this only through a tap that set mVid. The parameter must be non-null because
     * of !!. A missing ID card shows the verify dialog whatever was tapped; otherwise mVid picks
     * the screen, e.g. utility fee opens HydropowerActivity with "1" and attendance opens it with
     * "2".
     */
    override fun getUserStatesSuccess(userStates: UserStates?) {
        if (userStates!!.isIdCardIsNull) {
            showVerifyDialog()
            return
        }
        when (mVid) {
            R.id.viv_my_attendance -> {
                HydropowerActivity.start(mContext, "2")
            }
            R.id.viv_punch -> {
                AttendanceActivity.start(mContext)
            }
            R.id.viv_salary -> {
                ActivityUtils.startActivity(SalaryInquiryListActivity::class.java)
            }
            R.id.viv_utility_fee -> {
                HydropowerActivity.start(mContext, "1")
            }
        }
    }

    /**
     * Detaching every presenter stops their callbacks from reaching this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUserInfoPresenter?.detach()
        mFileUploadPresenter?.detach()
        mJobInfoPresenter?.detach()
        mUserStatesPresenter.detach()
        mIsNeedWriteResumePresenter.detach()
        mBannerConfigPresenter.detach()
    }

    /**
     * A null answer changes nothing. Otherwise the label switches between create-resume and
     * my-resume text, and a pending resume tap opens the creation screen or the existing resume
     * and then clears mVid so later checks only update the label.
     */
    override fun isNeedWriteSuccess(isNeed: Boolean?) {
        isNeed?.let {
            if (isNeed) {
                tvResume.text = "创建简历"
            } else {
                tvResume.text = "我的简历"

            }
            if (mVid == rl_my_resume.id) {
                if (isNeed) {
                    CreateResumeActivity.start(mContext, true, false)
                } else {
                    ResumeActivityV2.start(mContext)
                }
                mVid = 0
            }
        }
    }


}
