/*
 * Shows a three-page image walkthrough in a ViewPager with a row of dot indicators, then moves on
 * to the main or login screen. initView fills idList, initData inflates one page per drawable and
 * sets the adapter, and setImgGroup adds one dot per page. onPageSelected keeps the dots and the
 * jump button in step with the current page. Both buttons go through startLoginActivitByCC, which
 * records the guide as seen for this app version code and finishes. The activity registers with
 * the default RxBus in init and unregisters in onDestroy.
 */
package com.gb.meltetia.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.login.LoginActivity
import com.meltetia.commonlibrary.util.TokenUtils
import com.threshold.rxbus2.RxBus

import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity :
    BaseActivity<BasePresenter>() {
    // The drawable ids in page order. It must be filled before initData, which iterates it.
    private val idList = ArrayList<Int>()
    // Horizontal positions that setActionUp compares to measure a swipe.
    private var startX: Int = 0
    private var endX: Int = 0
    private var number = 0
    // The inflated page views, one per idList entry, handed to GuideViewAdapter.
    private val list = ArrayList<View>()
    private val dotSelectId = R.drawable.dot_yellow_select
    private val dotUnselectId = R.drawable.dot_gray_unselect
    // Assigned in setImgGroup. changeWhiteSpot depends on it, so page callbacks must not arrive
    // before initData has run.
    private lateinit var images: Array<ImageView>

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarColor(R.color.white).init()
    }

    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        idList.add(R.drawable.guide_one)
        idList.add(R.drawable.guide_two)
        idList.add(R.drawable.guide_three)
        // The page ids are added first because initData builds pages and dots from idList.
        initData()
        btn_guide.setOnClickListener {
            startLoginActivitByCC()
        }
        vp_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // With three ids the last index is 2, so the jump button shows only on the third page
            // and hides again when the user swipes back.
            override fun onPageSelected(position: Int) {
                number = position
                btn_guide_jump.visibility = if (number == idList.size - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                changeWhiteSpot(position)
            }
        })
        btn_guide_jump.setOnClickListener {
            startLoginActivitByCC()
        }
    }

    // The destination depends on TokenUtils.isLogin: the main screen when logged in, otherwise the
    // login screen.
    private fun startLoginActivitByCC() {
        if (TokenUtils.isLogin()) {
            ActivityUtils.startActivity(MainActivity::class.java)
        } else {
            LoginActivity.start(this)
        }
        // The key joins "isGuide" with the version code, e.g. code 12 gives "isGuide12" in the
        // "guide" prefs. A build with a different version code finds no value under its own key.
        SPUtils.getInstance("guide").put("isGuide" + AppUtils.getAppVersionCode(), true)
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }


    private fun initData() {
        idList.forEach {
            val view = layoutInflater.inflate(R.layout.item_guide, null)
            view.findViewById<ImageView>(R.id.img_item_guide).setBackgroundResource(it)
            list.add(view)
        }

        vp_guide.adapter = GuideViewAdapter(list)

        setImgGroup()
    }


    // Dot size 9 and margin 8 are raw pixels, because LayoutParams and setMargins take pixels. Dot
    // 0 starts selected to match the ViewPager's initial page 0.
    private fun setImgGroup() {
        images = Array(idList.size) { ImageView(this) }
        for (i in 0 until list.size) {
            if (i == 0) {
                images[i].setBackgroundResource(dotSelectId)
                val params = LinearLayout.LayoutParams(
                    9, 9
                )
                params.setMargins(8, 8, 8, 8)
                images[i].layoutParams = params
            } else {
                images[i].setBackgroundResource(dotUnselectId)
                val params = LinearLayout.LayoutParams(
                    9,
                    9
                )
                params.setMargins(8, 8, 8, 8)
                images[i].layoutParams = params
            }
            lin_guide.addView(images[i])
        }
    }

    // Every dot is reset on each selection, so exactly the dot at position shows the selected
    // drawable.
    private fun changeWhiteSpot(position: Int) {
        for (i in images.indices) {
            if (i == position) {
                images[i].setBackgroundResource(dotSelectId)
                val params = LinearLayout.LayoutParams(
                    9,
                    9
                )
                params.setMargins(8, 8, 8, 8)
                images[i].layoutParams = params
            } else {
                images[i].setBackgroundResource(dotUnselectId)
                val params = LinearLayout.LayoutParams(
                    9,
                    9
                )
                params.setMargins(8, 8, 8, 8)
                images[i].layoutParams = params
            }
        }
    }

    // A swipe counts when the leftward drag exceeds a third of the screen width. For example, on a
    // 1080 px screen the limit is 360, so startX 900 and endX 400 give 500 and leave the guide.
    private fun setActionUp() {
        val wm: WindowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val point = Point()
        display.getSize(point)
        val screenWidth = point.x
        val minWidth = screenWidth / 3
        when (startX - endX > minWidth) {
            true -> startLoginActivitByCC()
            false -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }
}
