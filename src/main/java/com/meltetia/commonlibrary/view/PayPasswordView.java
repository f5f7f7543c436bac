/*
 * Builds six equal boxes and lays a hidden EditText over them, which takes all the input. As that
 * field's TextWatcher, the view copies the current length into the boxes after every change. The
 * boxes hold only dots; the digits live only in the EditText. The listener is read when the sixth
 * digit arrives, so it can be set any time before that, and if it is null the completion does
 * nothing.
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.listener.OnInputFinisListerner;

/**
 * Six-box entry for a numeric pay password. A transparent EditText over the boxes takes the
 * input; each box shows a dot for an entered digit. When the sixth digit is entered the whole
 * password goes to the OnInputFinisListerner.
 */
public class PayPasswordView extends FrameLayout implements TextWatcher {

    /**
     * This constant sizes the box array, the build loop, the LengthFilter and the completion check
     * at once.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private EditText mEditText;
    private OnInputFinisListerner mOnInputFinisListerner;

    public PayPasswordView(Context context) {
        super(context);
        init(context);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // The dimension is truncated to whole pixels for use as a margin.
        int gap = (int) getResources().getDimension(R.dimen.dp_8);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundResource(R.drawable.shape_pay_password_box);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_20));
            // Width 0 with weight 1 splits the row's width equally among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Only boxes after the first get a start margin, so there are five gaps and no outer
            // margin.
            if (i > 0) {
                params.setMarginStart(gap);
            }
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added last so it lies over the boxes and receives the taps and the keyboard.
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        // With transparent text, no cursor and no background, only the dots in the boxes are
        // visible.
        mEditText.setTextColor(Color.TRANSPARENT);
        // Number input with the password variation asks for a numeric keyboard.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter stops input at six characters, so the boxes and the completion check
        // never see a longer text.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mEditText.setLongClickable(false);
        mEditText.addTextChangedListener(this);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnInputFinisListerner(OnInputFinisListerner onInputFinisListerner) {
        mOnInputFinisListerner = onInputFinisListerner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With three digits typed, boxes 0 to 2 show a dot and boxes 3 to 5 are cleared; a
        // deletion clears the box it vacates.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBoxes[i].setText(i < s.length() ? "●" : "");
        }
        // This fires each time the length becomes exactly six. After one deletion and a retype it
        // fires again, because the view never clears the field itself.
        if (s.length() == PASSWORD_LENGTH && mOnInputFinisListerner != null) {
            mOnInputFinisListerner.OnFinishInput(s.toString());
        }
    }
}
