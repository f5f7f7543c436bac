/*
 * A horizontal RecyclerView that acts as a pager. Every fling, and every scroll that comes to
 * rest, is snapped so a single page sits centred, and the page index modulo the data size is
 * reported to a listener. Autoplay runs on a main-looper Handler: each MSG_PLAY_NEXT message moves
 * one item forward and posts the next one 3000 ms later, for as long as isPlaying stays true.
 * Touches, window detach and attach save lastIsPlayState and restore it, so autoplay pauses and
 * resumes around them. A LinearLayoutManager is required, and setDataSize must be given a positive
 * count before a fling or a settled scroll reports a page.
 */
package com.gb.meltetia.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 说明：RecyclerPagerView
 */
class RecyclerPagerView : RecyclerView, Handler.Callback {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * isPlaying marks an active autoplay loop; lastIsPlayState remembers it across a touch or a
     * detach so it can be restored.
     */
    private var isPlaying = false
    private var lastIsPlayState = false
    /**
     * Used as the modulus for reported pages: with the default -1 every report is 0, and 0 would
     * throw ArithmeticException.
     */
    private var mDataSize = -1
    private var mRecyclerHandler: Handler? = null
    private var mOnPageChangeListener: ((Int) -> Unit)? = null

    init {
        mRecyclerHandler = Handler(Looper.getMainLooper(), this)
    }

    fun setOnPageChangeListener(onPageChangeListener: (Int) -> Unit) {
        mOnPageChangeListener = onPageChangeListener
    }

    /**
     * Index of the first partly visible item, or -1 when nothing is laid out.
     */
    val currentItem: Int
        get() = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    fun setDataSize(dataSize: Int) {
        mDataSize = dataSize
    }

    /**
     * Ignores any position at or beyond the item count.
     */
    @JvmOverloads
    fun setCurrentItem(position: Int, isAnimate: Boolean = true) {
        val adapter = adapter
        if (adapter != null && adapter.itemCount > position) {
            if (!isAnimate) {
                scrollToPosition(position)
            } else {
                smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Autoplay is paused on touch down and restarted on up or cancel only if it was running at
     * down, so a drag is never fought by the timer.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastIsPlayState = isPlaying
                if (lastIsPlayState) {
                    stopPlay()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (lastIsPlayState) {
                startPlay()
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Returns true without calling super, so RecyclerView's own fling never runs and only the snap
     * scroll moves the list. Example: screen 1080, pages 800 wide, first page right edge at 600
     * and last page left edge at 600. Then lastDistance = 140 and firstDistance = 940, so moveLeft
     * = 460 and moveRight = 340. Since 600 > 540, the list scrolls by -340, which brings the first
     * page to left 140 and centres it.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val manager = layoutManager as LinearLayoutManager?
        val screenWidth = width
        // A missing view is replaced by an empty View, whose width and edges are 0, so the
        // arithmetic still runs.
        val lastView = manager!!.findViewByPosition(manager.findLastVisibleItemPosition())
                ?: View(context)
        val firstView = manager.findViewByPosition(manager.findFirstVisibleItemPosition())
                ?: View(context)
        var firstPosition = manager.findFirstVisibleItemPosition()
        val lastDistance = (screenWidth - lastView.width) / 2 //滚到第六个的距离 or 第一个
        val firstDistance = (screenWidth - firstView.width) / 2 + firstView.width //滚到第五个的距离 or 第零个
        val displayLeft = lastView.left //发中恰显示完全的图片距离左侧位置
        val displayRight = firstView.right //发中恰显示完全的图片距离右侧位置
        val moveLeft = displayLeft - lastDistance
        val moveRight = firstDistance - displayRight
        // Below 1500 px/s, edge positions decide the target and direction only breaks ties; faster
        // flings go by direction alone. A positive velocityX advances one page.
        if (Math.abs(velocityX) < 1500) { //慢速滑动
            if (displayLeft > screenWidth / 2) { //发中恰显示完全的图片超过了屏幕中央，跳回显示完全的第一张
                smoothScrollBy(-moveRight, 0)
            } else if (displayRight < screenWidth / 2) { //翻到下一张
                smoothScrollBy(moveLeft, 0)
                firstPosition++
            } else {
                if (velocityX <= 0) { //滑到第一张
                    smoothScrollBy(-moveRight, 0)
                } else {
                    smoothScrollBy(moveLeft, 0)
                    firstPosition++
                }
            }
        } else {
            if (velocityX <= 0) { //跳回第一张
                smoothScrollBy(-moveRight, 0)
            } else {
                smoothScrollBy(moveLeft, 0)
                firstPosition++
            }
        }
        // Both the fling and the idle state that follows it call the listener, so one gesture can
        // report a page twice.
        mOnPageChangeListener?.invoke(firstPosition % mDataSize)
        return true
    }


    /**
     * Applies the same snap rule once scrolling stops, reporting the last visible position when it
     * pages forward and the first one otherwise. Both views are force-unwrapped, so at least one
     * item must be laid out.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val manager = layoutManager as LinearLayoutManager?
            val screenWidth = width
            var position = manager!!.findLastVisibleItemPosition()
            val lastView = manager.findViewByPosition(position)
            val firstView = manager.findViewByPosition(manager.findFirstVisibleItemPosition())
            val firstPosition = manager.findFirstVisibleItemPosition()
            val lastDistance = (screenWidth - lastView!!.width) / 2 //滚到第六个的距离 or 第一个
            val firstDistance = (screenWidth - firstView!!.width) / 2 + firstView.width //滚到第五个的距离 or 第零个
            val displayLeft = lastView.left //发中恰显示完全的图片距离左侧位置
            val displayRight = firstView.right //发中恰显示完全的图片距离右侧位置
            val moveLeft = displayLeft - lastDistance
            val moveRight = firstDistance - displayRight
            if (displayLeft > screenWidth / 2) { //发中恰显示完全的图片超过了屏幕中央，跳回显示完全的第一张
                smoothScrollBy(-moveRight, 0)
                position = firstPosition
            } else if (displayRight < screenWidth / 2) { //翻到下一张
                smoothScrollBy(moveLeft, 0)
            } else { //恰好不动
                position = firstPosition
            }
            mOnPageChangeListener?.invoke(position % mDataSize)
        }
    }

    /**
     * Returning false also runs the Handler's own handleMessage, which is the base class's empty
     * method here.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_PLAY_NEXT -> showNextPage()
        }
        return false
    }

    /**
     * Re-posts itself after each step, forming the autoplay loop; the loop ends when isPlaying is
     * cleared or the adapter becomes empty. From -1 it jumps to item 0.
     */
    private fun showNextPage() {
        if (!isPlaying) {
            return
        }
        if (!canRecyclePlaying()) {
            isPlaying = false
            return
        }

        val adapter = adapter
        var currentItem = currentItem
        if (adapter != null && adapter.itemCount > 0) {
            if (currentItem == -1) {
                setCurrentItem(0)
            } else {
                currentItem += 1
                setCurrentItem(currentItem)
            }
        }
        mRecyclerHandler!!.sendEmptyMessageDelayed(MSG_PLAY_NEXT, TASK_TIMEOUT)
    }

    private var realPosition = -1

    /**
     * 开始播放
     */
    fun startPlay() {
        if (isPlaying) {
            stopPlay()
        }
        if (!canRecyclePlaying()) {
            isPlaying = false
            return
        }
        isPlaying = true
        mRecyclerHandler!!.sendEmptyMessageDelayed(MSG_PLAY_NEXT, TASK_TIMEOUT)
    }

    /**
     * The first time an adapter is set, the list starts at position 1000 (999 when the adapter
     * reports exactly 3000 items). Later adapters reuse the same position, and setCurrentItem
     * ignores it when the count is 1000 or less.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (canRecyclePlaying()) {
            if (realPosition == -1) {
                realPosition = 1000
                if (adapter != null && adapter.itemCount == 3000) {
                    realPosition -= 1
                }
            }
            setCurrentItem(realPosition, false)
        }
    }

    /**
     * 判断条件
     */
    private fun canRecyclePlaying(): Boolean {
        val adapter = adapter
        return adapter != null && adapter.itemCount >= 1
    }

    /**
     * 停止轮播
     */
    private fun stopPlay() {
        isPlaying = false
        mRecyclerHandler!!.removeMessages(MSG_PLAY_NEXT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lastIsPlayState) {
            startPlay()
        }
    }

    /**
     * The state is saved before stopPlay clears isPlaying, so onAttachedToWindow can resume
     * autoplay.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastIsPlayState = isPlaying
        stopPlay()
    }

    companion object {
        private const val MSG_PLAY_NEXT = 112233
        private const val TASK_TIMEOUT = 3000L
    }

}
