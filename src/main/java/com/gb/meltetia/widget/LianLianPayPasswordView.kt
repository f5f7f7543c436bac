/*
 * A compound password input that inflates a title, a PassGuardEdit field and a clear icon into one
 * RelativeLayout, and styles them from XML attributes when it is constructed. The view registers
 * itself as the field's TextWatcher so the clear icon appears only while the field holds text.
 * Before the field is used, a caller must supply a license, cipher key and public key through
 * initParams. The encrypted text and digest are read straight from the field. Detaching from the
 * window unregisters the watcher and calls destory on the field.
 */
package com.gb.meltetia.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.passguard.PassGuardEdit
import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import kotlinx.android.synthetic.main.widget_lianlian_pay_password_view.view.*

class LianLianPayPasswordView : RelativeLayout, TextWatcher {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    // Every constructor routes here, so the layout is inflated and styled no matter how the view
    // is created.
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.widget_lianlian_pay_password_view, this)

        // The getters below read raw positions in this attribute array, not the generated
        // R.styleable constants, so they depend on the order in which the attributes are declared.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LianLianPayPasswordView)

        val titleText = typeArray.getString(5)
        setTitle(titleText)
        val titleTextColor = typeArray.getColor(6, Color.parseColor("#333333"))
        setTitleColor(titleTextColor)
        val titleTextSize = typeArray.getDimension(7, resources.getDimension(R.dimen.sp_14))
        setTitleTextSize(titleTextSize)
        // -1 is the sentinel for "not set", and setTitleWidth skips it so the layout's own width
        // stays in place.
        val titleWidth = typeArray.getDimensionPixelSize(8, -1)
        setTitleWidth(titleWidth)
        val contentTextSize = typeArray.getDimension(1, resources.getDimension(R.dimen.sp_14))
        setContentTextSize(contentTextSize)
        val contentTextColor = typeArray.getColor(0, Color.parseColor("#333333"))
        setContentTextColor(contentTextColor)
        val hint = typeArray.getString(2)
        setHint(hint)
        val hintColor = typeArray.getColor(3, Color.parseColor("#333333"))
        setHintColor(hintColor)
        psdEditText.addTextChangedListener(this)
        iv_clear.setOnClickListener { psdEditText.clear() }
        // Recycled only after every attribute has been read, since the array must not be accessed
        // once it is released.
        typeArray.recycle()
    }

    // Fails fast with a RuntimeException if any of the three keys is null or empty. Otherwise it
    // passes them, the length (20 unless given) and the optional scroll view to initPge.
    fun initParams(license: String?, cipherKey: String?, publicKey: String?, length: Int = 20, scrollView: View? = null) {
        if (license.isNullOrEmpty() || cipherKey.isNullOrEmpty() || publicKey.isNullOrEmpty()) {
            throw RuntimeException("license,cipherKey,publicKey是必须的")
        }
        psdEditText.initPge(license, cipherKey, publicKey, length, scrollView)
    }

    // Same as the main overload with the length fixed at 20.
    fun initParams(license: String?, cipherKey: String?, publicKey: String?, scrollView: View? = null) {
        initParams(license, cipherKey, publicKey, 20, scrollView)
    }

    // Modifies tv_title's existing layout params in place and ignores the -1 sentinel.
    fun setTitleWidth(dimensionPixelSize: Int) {
        if (dimensionPixelSize != -1) {
            tv_title.layoutParams.width = dimensionPixelSize
        }
    }

    // The size is applied in pixels, because getDimension already converts the XML value to
    // pixels.
    fun setTitleTextSize(titleTextSize: Float) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
    }

    fun setTitleColor(titleTextColor: Int) {
        tv_title.setTextColor(titleTextColor)
    }

    fun setContentTextColor(contentTextColor: Int) {
        psdEditText.setTextColor(contentTextColor)
    }

    fun setHintColor(hintColor: Int) {
        psdEditText.setHintTextColor(hintColor)
    }

    fun setContentTextSize(contentTextSize: Float) {
        psdEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
    }

    // Returns whatever ciphertext the field produces for its current input.
    fun getRsaaesCiphertext(): String? {
        return psdEditText.getRSAAESCiphertext()
    }

    fun getMD5(): String {
        return psdEditText.mD5
    }

    // A null or empty title hides the title view entirely (GONE), so it takes no space.
    fun setTitle(titleText: CharSequence?) {
        if (!titleText.isNullOrEmpty()) {
            tv_title.visibility = View.VISIBLE
            tv_title.text = titleText
        } else {
            tv_title.visibility = View.GONE
        }
    }

    // A null hint is replaced by an empty string, which clears any earlier hint.
    fun setHint(hint: CharSequence?) {
        if (!hint.isNullOrEmpty()) {
            psdEditText.hint = hint
        } else {
            psdEditText.hint = ""
        }
    }

    // Exposes the raw field so callers can reach its features that this wrapper does not forward.
    fun getPassGuardEdit(): PassGuardEdit {
        return psdEditText
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Toggles the clear icon on every edit, so it shows only while the field is non-empty.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.isNotEmpty()) {
            iv_clear.visibility = View.VISIBLE
        } else {
            iv_clear.visibility = View.GONE
        }
    }

    // The watcher is removed before destory is called, so no text callback reaches the field after
    // its teardown.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        psdEditText.removeTextChangedListener(this)
        psdEditText.destory()
    }
}
