/*
 * Keeps a target view disabled until every watched EditText is non-empty and reaches its minimum
 * length, every watched CheckBox is checked, and every registered Condition flag is true. Each
 * EditText gets its own TextWatcher, stored at the same index in a parallel list so it can be
 * detached later. Text changes, checkbox changes and updateConditionStatus each recompute the same
 * rule. Callers chain watch and addCondition after construction, so the view stays disabled until
 * the first event that re-evaluates it.
 */
package com.meltetia.commonlibrary.util

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

class MzpDetector(private var mWithView: View) {
    private val mEtList: MutableList<EditText> by lazy {
        ArrayList<EditText>()
    }
    /**
     * Index i holds the watcher attached to mEtList[i]; deleteEditText and clear depend on this
     * alignment.
     */
    private val mEtWatcher: MutableList<TextWatcher> by lazy {
        ArrayList<TextWatcher>()
    }
    private val mCkList: MutableList<CheckBox> by lazy {
        ArrayList<CheckBox>()
    }
    private val mTvList: MutableList<TextView> by lazy {
        ArrayList<TextView>()
    }
    private val mConditionList: SparseArray<Condition> by lazy {
        SparseArray<Condition>()
    }
    private lateinit var mTextWatcher: TextWatcher

    fun deleteEditText(editText: EditText) {
        if (mEtList.contains(editText)) {
            val index = mEtList.indexOf(editText)
            // The index is read before either list shrinks, so the matching watcher is the one
            // detached.
            editText.removeTextChangedListener(mEtWatcher[index])
            mEtWatcher.removeAt(index)
            mEtList.remove(editText)
        }
    }

    init {
        mWithView.isEnabled = false
    }

    fun watch(appCompatEditText: EditText): MzpDetector {
        add(appCompatEditText, 0)
        return this
    }

    /**
     * The minimum length is kept in the EditText's tag, for example 6 with text "abc" gives 3 < 6
     * and keeps the view disabled.
     */
    fun watch(appCompatEditText: EditText, length: Int): MzpDetector {
        add(appCompatEditText, length)
        return this
    }


    private fun add(appCompatEditText: EditText?, length: Int) {
        if (appCompatEditText == null) {
            return
        }
        if (!mEtList.contains(appCompatEditText)) {
            // A length of 0 or less leaves the tag untouched, so only non-empty text is then
            // required.
            if (length > 0) {
                appCompatEditText.tag = length
            }
            mEtList.add(appCompatEditText)
        } else {
            // A repeat watch only re-evaluates the view and adds no second watcher.
            etUpdate()
            return
        }
        etUpdate()
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                etUpdate()
            }
        }
        mEtWatcher.add(mTextWatcher)
        appCompatEditText.addTextChangedListener(mTextWatcher)
    }

    private fun etUpdate() {
        // Branches skip the check for an empty list or array; each check helper would return true
        // on an empty one anyway.
        if (mConditionList.size() != 0 && mCkList.size != 0) {
            mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
        } else if (mConditionList.size() == 0 && mCkList.size != 0) {
            mWithView.isEnabled = checkEtNull() && checkCkNull()
        } else if (mConditionList.size() != 0 && mCkList.size == 0) {
            mWithView.isEnabled = checkEtNull() && checkConditionNull()
        } else {
            mWithView.isEnabled = checkEtNull()
        }
    }


    fun watch(checkBox: CheckBox?): MzpDetector {
        if (checkBox == null) {
            return this
        }
        if (!mCkList.contains(checkBox)) {
            mCkList.add(checkBox)
        }
        // Replaces any earlier checked-change listener on this box, so watching it twice still
        // leaves one listener.
        checkBox.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            if (mConditionList.size() != 0 && mEtList.size != 0) {
                mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
            } else if (mConditionList.size() == 0 && mEtList.size != 0) {
                mWithView.isEnabled = checkEtNull() && checkCkNull()
            } else if (mConditionList.size() != 0 && mEtList.size == 0) {
                mWithView.isEnabled = checkCkNull() && checkConditionNull()
            } else {
                mWithView.isEnabled = checkCkNull()
            }

        }
        return this
    }

    private fun checkEtNull(): Boolean {
        for (i in mEtList.indices) {
            if (TextUtils.isEmpty(mEtList[i].text.toString())) {
                return false
            }
            if (mEtList[i].tag != null) {
                val length = mEtList[i].text.toString().length
                // The tag is cast to Int, so it must hold the Int set by add.
                if (length < mEtList[i].tag as Int) {
                    return false
                }
            }
        }
        return true
    }

    fun addCondition(key: Int, b: Condition): MzpDetector {
        // A key already present keeps its first Condition, and the new one is ignored.
        if (mConditionList.indexOfKey(key) < 0) {
            mConditionList.put(key, b)
        }
        return this
    }


    fun deleteCondition(key: Int): MzpDetector {
        if (mConditionList.indexOfKey(key) >= 0) {
            mConditionList.remove(key)
        }
        return this
    }

    private fun checkCkNull(): Boolean {
        for (i in mCkList.indices) {
            if (!mCkList[i].isChecked) {
                return false
            }
        }
        return true
    }

    private fun checkConditionNull(): Boolean {
        for (i in 0 until mConditionList.size()) {
            // A single false flag is enough to keep the view disabled.
            if (!mConditionList.valueAt(i).b) {
                return false
            }
        }
        return true
    }

    fun clear() {
        // Watchers are detached by index before the lists are emptied, since mEtWatcher[i] pairs
        // with mEtList[i]; the view's enabled state is left as it was.
        for (i in mEtList.indices) {
            mEtList[i].removeTextChangedListener(mEtWatcher[i])
        }
        mEtList.clear()
        mEtWatcher.clear()
        mCkList.clear()
        mConditionList.clear()
    }

    fun updateConditionStatus(i: Int) {
        // With no conditions registered the call does nothing, not even a re-evaluation.
        if (mConditionList.size() == 0) {
            return
        }
        // Flags can only be set to true here; an unknown key sets nothing but the view is still
        // recomputed.
        mConditionList[i]?.b = true
        if (mCkList.size == 0 && mEtList.size == 0) {
            mWithView.isEnabled = checkConditionNull()
        } else if (mCkList.size != 0 && mEtList.size != 0) {
            mWithView.isEnabled = checkEtNull() && checkCkNull() && checkConditionNull()
        } else if (mCkList.size == 0 && mEtList.size != 0) {
            mWithView.isEnabled = checkEtNull() && checkConditionNull()
        } else if (mCkList.size != 0 && mEtList.size == 0) {
            mWithView.isEnabled = checkCkNull() && checkConditionNull()
        }
    }

    fun setViewEnabled(isEnabled:Boolean){
        // The next text, checkbox or condition event recomputes the state and overwrites this
        // value.
        mWithView.isEnabled = isEnabled
    }


    /**
     * A mutable flag that starts at the value given and is read by checkConditionNull.
     */
    class Condition(internal var b: Boolean)
}
