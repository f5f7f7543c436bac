/*
 * Collects wallet account opening details (name, ID card, phone, ID expiry date and job), submits
 * them through the presenter and then moves to a verification fragment. On startup the screen asks
 * the presenter for the job list, and only when loadMyJob delivers it are the fields pre-filled
 * from the MyWalletInfo passed in the Intent. The Next button acts only once a job is chosen,
 * either matched from the wallet data or picked in the list. It then locks itself until
 * submitSuccess or showTip unlocks it. A shared AccountApplyViewModel carries fragments, status
 * and success state between this activity and its fragments.
 */
package com.gb.meltetia.modules.accountApply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.expand.disable
import com.gb.meltetia.expand.enabled
import com.gb.meltetia.expand.invisible
import com.gb.meltetia.expand.visible
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.wallet.MyWalletInfo
import com.gb.meltetia.util.AlphabetReplaceMethod
import com.meltetia.commonlibrary.util.IdCardTextWatcher
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV3

import java.text.SimpleDateFormat
import java.util.Locale

class AccountApplyActivity : BaseActivity<AccountApplyPresenter>(), AccountApplyContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context,myWalletInfo: MyWalletInfo) {
            // The wallet info goes under the key "myWalletInfo", which mMyWalletInfo reads back,
            // so callers should open the screen through this method.
            val starter = Intent(context, AccountApplyActivity::class.java).apply {
                putExtra("myWalletInfo",myWalletInfo)
            }
            context.startActivity(starter)
        }
    }

    /**
     * Lazy, so the Intent is read on first use (in loadMyJob or submitSuccess); the cast fails if
     * the extra is absent.
     */
    private val mMyWalletInfo :MyWalletInfo by lazy {
        intent.getParcelableExtra("myWalletInfo") as MyWalletInfo
    }

    private val mUserPhone: String by lazy {
        val userInfo = UserInfoManager.getUserInfo()
        userInfo.mobile
    }
    /**
     * Scoped to the activity, so fragments added to fl_container can reach the same instance and
     * its LiveData.
     */
    private val mAccountApplyViewModel: AccountApplyViewModel by lazy{
        ViewModelProviders.of(this@AccountApplyActivity).get(AccountApplyViewModel::class.java)
    }
    /**
     * A single instance is built lazily and reused for every successful submit.
     */
    private val mAccountApplyFirstFragment: AccountApplyFirstFragment by lazy{
         AccountApplyFirstFragment.newInstance()
    }

    override fun createPresenter(): AccountApplyPresenter {
        return AccountApplyPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Starts the async job-list load; its result arrives in loadMyJob, which is what triggers
        // initData.
        Presenter.getMyJob()
        findViewById<InfoInputView>(R.id.iiv_id_card).let {
            IdCardTextWatcher.bind(it.editText)
        }
        findViewById<InfoInputView>(R.id.iiv_id_card).editText.transformationMethod = AlphabetReplaceMethod()

        findViewById<InfoInputView>(R.id.iiv_end_date).setOnForegroundForClickListener(object :InfoInputView.OnForegroundForClickListener{
            override fun onForegroundForClick() {
                if (isFinishing) return
                // The first tap builds the picker and stores it; later taps show the stored one
                // instead of building another.
                if (mTimePicker == null) {
                    mTimePicker = CustomTimerPickerView(this@AccountApplyActivity,
                        null,
                        OnTimeSelectListener { date, v ->
                            findViewById<InfoInputView>(R.id.iiv_end_date).setText(
                                TimeUtils.date2String(
                                    date,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    )
                                )
                            )
                        },
                        object : CustomTimerPickerView.OnNowSelectedListener {
                            override fun onNowSelected(type: Long) {

                            }
                        }
                    ).show()
                } else {
                    mTimePicker?.show()
                }

            }

        })

        findViewById<InfoInputView>(R.id.iiv_phone).setText(mUserPhone)
        findViewById<InfoInputView>(R.id.iiv_job).setOnForegroundForClickListener(object :
            InfoInputView.OnForegroundForClickListener {
            override fun onForegroundForClick() {
                showJobPicker()
            }
        })

        findViewById<RelativeLayout>(R.id.rl_next).setOnClickListener{
            // Without a job (mMyJobInfo null) the click does nothing, so the form cannot be sent
            // before a job is matched or picked.
            mMyJobInfo?.let { it ->
                disableAll()
                // The date is sent without dashes, e.g. "2030-12-31" becomes "20301231", the same
                // yyyyMMdd form read from cardExp.
                Presenter.next(findViewById<InfoInputView>(R.id.iiv_real_name).getContent(),
                    findViewById<InfoInputView>(R.id.iiv_id_card).getContent(),
                    findViewById<InfoInputView>(R.id.iiv_phone).getContent(),
                    findViewById<InfoInputView>(R.id.iiv_end_date).getContent().replace("-",""),
                    it.id!!)
            }

        }
        // Attached to the Next layout and fed the five input fields; kept in a field so onDestroy
        // can clear it.
        mMzpDetector = MzpDetector(findViewById<RelativeLayout>(R.id.rl_next))
                .watch(findViewById<InfoInputView>(R.id.iiv_real_name).editText)
                .watch(findViewById<InfoInputView>(R.id.iiv_id_card).editText)
                .watch(findViewById<InfoInputView>(R.id.iiv_phone).editText)
                .watch(findViewById<InfoInputView>(R.id.iiv_end_date).editText)
                .watch(findViewById<InfoInputView>(R.id.iiv_job).editText)

        // The phone, pre-filled from the logged-in user, can be edited only in debug builds.
        findViewById<InfoInputView>(R.id.iiv_phone).setCanEditable(AppUtils.isAppDebug())

        findViewById<InfoInputView>(R.id.iiv_real_name).detectionClearButton(-1)
        findViewById<InfoInputView>(R.id.iiv_id_card).detectionClearButton(-1)

        observer()
        openFileOutput("filename", Context.MODE_PRIVATE).use {
            it.write("fileContents".toByteArray())
        }
    }

    /**
     * Runs only from loadMyJob, so the fields are filled after the job list has arrived.
     */
    private fun initData() {
        findViewById<InfoInputView>(R.id.iiv_real_name).setText(mMyWalletInfo.name)
        findViewById<InfoInputView>(R.id.iiv_id_card).setText(mMyWalletInfo.cardNo)
        // cardExp is read as yyyyMMdd, so shorter values are skipped; for example "20301231" is
        // shown as "2030-12-31".
        if(mMyWalletInfo.cardExp.length >= 8){
            val sdf=SimpleDateFormat("yyyyMMdd");
            val date1=sdf.parse(mMyWalletInfo.cardExp)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
            val getpredate=sdf1.format(date1)
            findViewById<InfoInputView>(R.id.iiv_end_date).setText(getpredate)
        }

        findViewById<InfoInputView>(R.id.iiv_job).setText(mMyWalletInfo.occupationDesc)

        findViewById<InfoInputView>(R.id.iiv_real_name).setOnArrowClickListener(object :InfoInputView.OnArrowClickListener{
            override fun onArrowClick() {
                findViewById<InfoInputView>(R.id.iiv_real_name).editText.setText(null)
            }
        })

        findViewById<InfoInputView>(R.id.iiv_id_card).setOnArrowClickListener(object :InfoInputView.OnArrowClickListener{
            override fun onArrowClick() {
                findViewById<InfoInputView>(R.id.iiv_id_card).editText.setText(null)
            }
        })
    }

    /**
     * Connects the three ViewModel streams to fragment navigation, the status banner and the title
     * bar.
     */
    private fun observer() {
        mAccountApplyViewModel.mutableLiveData.observe(this, Observer {
            // After the fragment is added the value is reset to null, so a re-delivered value on a
            // later observe will not add the same fragment twice.
            it?.let {
                MyFragmentUtilsWrapper.addDefault(supportFragmentManager,it,R.id.fl_container)
                mAccountApplyViewModel.mutableLiveData.value = null
            }
        })

        mAccountApplyViewModel.statusLiveData.observe(this,Observer{
            // true shows the success icon, the verification message and the verification title;
            // false shows the attention icon and the apply title.
            if(it){
                findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.icon_account_success)
                findViewById<TextView>(R.id.tv_status).text = "开户申请提交成功，请在30分钟内完成开户验证。"
                findViewById<TitleBar>(R.id.titleBar).setTitle("钱包开户验证")
            }else{
                findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.iocn_attention)
                findViewById<TextView>(R.id.tv_status).text = "为保障您的合法权益，请务必使用本人真实信息申请开户。"
                findViewById<TitleBar>(R.id.titleBar).setTitle("申请钱包开户")
            }
        })

        mAccountApplyViewModel.isSuccessLiveData.observe(this,Observer{
            // Once the process succeeds, the left title button just closes the activity, and the
            // title and tip bar are hidden.
            if(it){
                findViewById<TitleBar>(R.id.titleBar).setOnLeftClickListener(object :TitleBar.OnLeftClickListener{
                    override fun onToolbarLeftClick() {
                        finish()
                    }
                })
                findViewById<TitleBar>(R.id.titleBar).setTitle("")
                findViewById<RelativeLayout>(R.id.rl_tip).visibility = View.GONE
            }
        })
    }

    /**
     * Called by the presenter after a successful submit: it unlocks the button, shares the wallet
     * info through the ViewModel and adds the first fragment.
     */
    override fun submitSuccess() {
        enabledAll()
        mAccountApplyViewModel.myWalletInfoLiveData.value = mMyWalletInfo
        // In debug builds the fragment also gets the phone as typed, since that field is editable
        // only there.
        if(AppUtils.isAppDebug()){
            mAccountApplyFirstFragment.setTestPhone(findViewById<InfoInputView>(R.id.iiv_phone).getContent())
        }
        MyFragmentUtilsWrapper.addDefault(supportFragmentManager,mAccountApplyFirstFragment,R.id.fl_container)
    }





    var mTimePicker: CustomTimerPickerView? = null

    private var mMzpDetector: MzpDetector? = null

    /**
     * Releases the picker and the field watcher, which can hold references to this activity's
     * views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimePicker?.destroy()
        mMzpDetector?.clear()
    }

    /**
     * Locks the Next button and shows a progress bar while a submit is in progress; enabledAll
     * reverses this.
     */
    private fun disableAll() {
        findViewById<ProgressBar>(R.id.progressBar2).visible()
        findViewById<TextView>(R.id.tv_next).disable()
    }

    private fun enabledAll() {
        findViewById<ProgressBar>(R.id.progressBar2).invisible()
        findViewById<TextView>(R.id.tv_next).enabled()
    }

    /**
     * Error messages also unlock the Next button so the user can retry after a failed submit.
     */
    override fun showTip(msg: String?) {
        super.showTip(msg)
        enabledAll()
    }


    private var mListPicker: ListPickerManagerV3<MyJobInfo>? = null
    private var mMyJobInfo: MyJobInfo? = null
    /**
     * Does nothing until loadMyJob has stored the job list, and builds a new picker on each tap.
     */
    private fun showJobPicker() {
        mMyJobInfoDataResult?.let {
            mListPicker = ListPickerManagerV3(this)
            mListPicker?.show()
            mListPicker?.setPickData(it.list)
            mListPicker?.setOnItemSelectedListener(object :
                    ListPickerManagerV3.OnItemSelectedListener<MyJobInfo> {
                override fun onItemSelected( info: MyJobInfo?, data: Int ) {
                    // Only a non-null pick replaces mMyJobInfo, so the earlier choice stays if
                    // nothing is selected.
                    info?.let {
                        mMyJobInfo =  it
                        findViewById<InfoInputView>(R.id.iiv_job).setText(info.myText)
                    }
                }
            })
        }
    }

    private var mMyJobInfoDataResult : MyJobInfoDataResult? = null

    override fun loadMyJob( myJobInfoDataResult: MyJobInfoDataResult ) {
        mMyJobInfoDataResult = myJobInfoDataResult
        // Pre-selects the job whose text equals the wallet's occupationDesc, copying its id and
        // text; with no match, mMyJobInfo keeps its value and Next stays inactive until a pick.
        mMyWalletInfo.occupationDesc?.let { myText ->
            for (item in myJobInfoDataResult.list) {
                if (myText == item.myText) {
                    mMyJobInfo = MyJobInfo()
                    mMyJobInfo?.myText = item.myText
                    mMyJobInfo?.id = item.id
                    break
                }
            }
        }
        initData()
    }




    override fun getLayoutId(): Int {
        return R.layout.activity_account_apply
    }
}
