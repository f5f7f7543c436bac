package com.gb.meltetia.widget.scale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.gb.meltetia.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal ruler the user drags to pick one of its items. Each item is a long mark with its
 * label below; short marks divide the space between two items. The mark under the fixed centre
 * pointer is the selection: it changes while the ruler moves and settles on the nearest item when
 * the drag or fling ends.
 */
class RxRulerWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnWheelItemSelectedListener {
        /** The ruler came to rest on this item. */
        fun onWheelItemSelected(view: RxRulerWheelView, position: Int)

        /** The item under the pointer changed while the ruler moved. */
        fun onWheelItemChanged(view: RxRulerWheelView, position: Int)
    }

    private val items = ArrayList<String>()
    private var listener: OnWheelItemSelectedListener? = null

    /** Index of the item under the centre pointer. */
    var selectedPosition = 0
        private set

    private val density = resources.displayMetrics.density
    private val divisions = 10
    private val markGap = 8 * density
    private val itemWidth = markGap * divisions
    private val shortMark = 10 * density
    private val longMark = 20 * density
    private val pointerLength = 28 * density

    /** Distance in pixels the ruler has moved from the first item; 0 puts item 0 under the pointer. */
    private var offset = 0f
    private var lastX = 0f
    private var dragging = false

    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var downX = 0f

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CCCCCC")
        strokeWidth = density
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private val labelColor = ContextCompat.getColor(context, R.color.textGrayLight)
    private val selectedLabelColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /** Replaces the items and moves the pointer back to the first one. */
    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        scroller.forceFinished(true)
        offset = 0f
        selectedPosition = 0
        invalidate()
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        this.listener = listener
    }

    private val maxOffset: Float
        get() = if (items.isEmpty()) 0f else (items.size - 1) * itemWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (longMark + labelPaint.textSize * 2 + paddingTop + paddingBottom + 8 * density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val top = paddingTop.toFloat()
        canvas.drawLine(0f, top, width.toFloat(), top, markPaint)
        if (items.isNotEmpty()) {
            // Only the marks inside the view are drawn.
            val lastMark = (items.size - 1) * divisions
            val first = (((offset - centerX) / markGap).toInt() - 1).coerceAtLeast(0)
            val last = (((offset + centerX) / markGap).toInt() + 1).coerceAtMost(lastMark)
            for (mark in first..last) {
                val x = centerX - offset + mark * markGap
                if (mark % divisions == 0) {
                    canvas.drawLine(x, top, x, top + longMark, markPaint)
                    val index = mark / divisions
                    labelPaint.color = if (index == selectedPosition) selectedLabelColor else labelColor
                    canvas.drawText(items[index], x, top + longMark + labelPaint.textSize * 1.4f, labelPaint)
                } else {
                    canvas.drawLine(x, top, x, top + shortMark, markPaint)
                }
            }
        }
        canvas.drawLine(centerX, top, centerX, top + pointerLength, pointerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                downX = event.x
                lastX = event.x
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    moveTo(offset - (event.x - lastX))
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker!!
                tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocity = tracker.xVelocity
                if (dragging && abs(velocity) > minFling) {
                    scroller.fling(offset.toInt(), 0, -velocity.toInt(), 0, 0, maxOffset.toInt(), 0, 0)
                    postInvalidateOnAnimation()
                } else if (dragging) {
                    settle()
                } else {
                    // A tap moves the ruler to the item nearest the tapped point.
                    val target = ((offset + event.x - width / 2f) / itemWidth).roundToInt()
                    scrollToItem(target.coerceIn(0, items.size - 1))
                }
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                settle()
                recycleTracker()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.currX.toFloat())
            if (scroller.isFinished) {
                settle()
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    /** Moves the ruler and reports a change of the item under the pointer. */
    private fun moveTo(newOffset: Float) {
        offset = newOffset.coerceIn(0f, maxOffset)
        val position = (offset / itemWidth).roundToInt().coerceIn(0, items.size - 1)
        if (position != selectedPosition) {
            selectedPosition = position
            listener?.onWheelItemChanged(this, position)
        }
        invalidate()
    }

    /** Slides to the nearest item; onWheelItemSelected follows when it gets there. */
    private fun settle() {
        scrollToItem((offset / itemWidth).roundToInt().coerceIn(0, items.size - 1))
    }

    private fun scrollToItem(position: Int) {
        val target = position * itemWidth
        if (abs(target - offset) < 1f) {
            scroller.forceFinished(true)
            moveTo(target)
            listener?.onWheelItemSelected(this, selectedPosition)
        } else {
            scroller.startScroll(offset.toInt(), 0, target.toInt() - offset.toInt(), 0, 200)
            postInvalidateOnAnimation()
        }
    }

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
