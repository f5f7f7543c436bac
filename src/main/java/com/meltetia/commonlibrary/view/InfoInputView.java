/*
 * A form-style row view: it inflates widget_infoinput into itself, looks up its child views, then
 * applies the InfoInputView styled attributes through its own public setters, so XML attributes
 * and later code calls go through the same paths. The right-side area ll_right holds a single
 * click listener, which setArrowIcon, setClearMode and switchClearButton each replace, sending
 * taps either to OnArrowClickListener or to clearing the input. The callback fields are read only
 * when a tap happens, so listeners can be set at any time after construction. Text watchers added
 * by the clear-icon methods keep the icon's visibility in step with whether the input is empty.
 * Size, width and padding setters take -1 as "leave unchanged".
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;

/**
 * A titled row built from widget_infoinput: a title, an input field (hidden in selected mode),
 * optional right text, a right icon inside ll_right, and an optional overlay that captures taps.
 * Size and padding setters treat -1 as "leave as is".
 */
public class InfoInputView extends RelativeLayout {
    /**
     * Values of the iiv_editText_gravity attribute; initView maps each one to a Gravity
     * combination for the input field.
     */
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;

    private OnMyClickListener listener;

    private TextView tvName;
    private EditText etInput;
    private RelativeLayout rlContainer;
    private ImageView ivArrow;
    private FrameLayout flForClick;
    private TextView tvRight;
    private LinearLayout ll_right;
    private View vLine;
    /**
     * Read at tap time; while null, the matching taps do nothing.
     */
    private OnForegroundForClickListener onForegroundForClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private OnArrowClickListener onArrowClickListener;

    /**
     * Used when the gravity attribute is absent or holds a value other than 0, 1 or 2, since no
     * case in the switch changes it then.
     */
    private int gravity = Gravity.END | Gravity.CENTER_VERTICAL;

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyClickListener {
        void onClick();
    }

    public InfoInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public InfoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InfoInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById lookups below can resolve them; each id must exist in the layout or the
        // later setters fail on a null field.
        LayoutInflater.from(context).inflate(R.layout.widget_infoinput, this, true);
        tvName = findViewById(R.id.tv_name);
        etInput = findViewById(R.id.etValue);
        rlContainer = findViewById(R.id.rl_container);
        ivArrow = findViewById(R.id.iv_arrow);
        tvRight = findViewById(R.id.tv_right);
        flForClick = findViewById(R.id.fl_for_click);
        ll_right = findViewById(R.id.ll_right);
        vLine = findViewById(R.id.v_line);
        // With null attrs, as passed by the one-argument constructor, every read below returns its
        // given default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoInputView);
        tvName.setText(a.getText(R.styleable.InfoInputView_iiv_text));
        setTitleColor(a.getColor(R.styleable.InfoInputView_iiv_titleColor,
                Color.parseColor("#333333")));
        // getDimension returns pixels, which is why setTitleTextSize applies the size as
        // COMPLEX_UNIT_PX.
        setTitleTextSize(a.getDimension(R.styleable.InfoInputView_iiv_textSize,
                getResources().getDimension(R.dimen.sp_14)));
        etInput.setText(a.getText(R.styleable.InfoInputView_iiv_editText));
        setValueTextColor(a.getColor(R.styleable.InfoInputView_iiv_valueColor,
                getResources().getColor(R.color.textGrayDeep)));
        // The default here matches none of the cases, so when the attribute is missing the gravity
        // field keeps its END | CENTER_VERTICAL value.
        int gg = a.getInt(R.styleable.InfoInputView_iiv_editText_gravity, Gravity.END
                | Gravity.CENTER_VERTICAL);
        switch (gg) {
            case GRAVITY_LEFT:
                gravity = Gravity.LEFT
                        | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_RIGHT:
                gravity = Gravity.RIGHT
                        | Gravity.CENTER_VERTICAL;
                break;
        }
        // -1 means the attribute was absent; setLayoutHeight then leaves the container's height
        // from the layout.
        setLayoutHeight(a.getDimensionPixelSize(R.styleable.InfoInputView_iiv_layout_height, -1));
        vLine.setVisibility(a.getBoolean(R.styleable.InfoInputView_iiv_show_bottom_line, true) ? VISIBLE : GONE);
        etInput.setGravity(gravity);
        etInput.setSingleLine(a.getBoolean(R.styleable.InfoInputView_iiv_singleLine, false));
        etInput.setHint(a.getString(R.styleable.InfoInputView_iiv_hint));
        etInput.setHintTextColor(a.getColor(R.styleable.InfoInputView_iiv_textColorHint,
                Color.parseColor("#BDBDBD")));
        setInputTextSize(a.getDimension(R.styleable.InfoInputView_iiv_editTextSize,
                getResources().getDimension(R.dimen.sp_14)));
        setTitleWidth(a.getDimensionPixelSize(R.styleable.InfoInputView_iiv_title_width, -1));

        // The first read only tests whether the attribute is set; when it is, the second read
        // returns that value, so its fallback is not reached.
        if (a.getInt(R.styleable.InfoInputView_android_inputType, -1) != -1) {//是否默认输入类型
            etInput.setInputType(a.getInt(R.styleable.InfoInputView_android_inputType,
                    InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE));//多行文字
        }
        setEditTextPaddingEnd(a.getDimensionPixelSize(R.styleable.InfoInputView_iiv_editText_paddingEnd, -1));
        // Same presence test as inputType: maxLines is applied only when the attribute is set.
        if (a.getInt(R.styleable.InfoInputView_iiv_maxLines, -1) != -1) {
            etInput.setMaxLines(a.getInt(R.styleable.InfoInputView_iiv_maxLines
                    , 2));//默认最多显示2行
        }
        int maxLen = a.getInt(R.styleable.InfoInputView_iiv_maxLength, -1);
        if (maxLen != -1) {
            // The new array replaces any filters already on the field, so this length limit
            // becomes its only filter.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        }
        setEms(a.getInt(R.styleable.InfoInputView_iiv_maxEms, -1));
        if (a.getInt(R.styleable.InfoInputView_iiv_lines, -1) != -1) {
            etInput.setLines(a.getInt(R.styleable.InfoInputView_iiv_lines,
                    1));//默认显示1行
        }
        // The input starts disabled, so the row is read-only unless iiv_canEditable is true.
        etInput.setEnabled(a.getBoolean(R.styleable.InfoInputView_iiv_canEditable, false));//默认不可编辑
        rlContainer.setBackgroundColor(a.getColor(R.styleable.InfoInputView_iiv_backgroundColor
                , getResources().getColor(R.color.white)));
        // Selected mode hides only the input; the title, right text and icon stay as configured.
        initMode(a.getBoolean(R.styleable.InfoInputView_iiv_selectedMode, false));//是否是选项模式
        showArrow(a.getBoolean(R.styleable.InfoInputView_iiv_show_arrow, false));//默认不显示
        setRightText(a.getString(R.styleable.InfoInputView_iiv_right_text));//默认为空
        // When applied, this padding call zeroes the right text's left, top and bottom padding.
        setRightTextPaddingEnd(a.getDimensionPixelSize(R.styleable.InfoInputView_iiv_right_text_padding_end, -1));
        setRightTextColor(a.getColor(R.styleable.InfoInputView_iiv_rightTextColor
                , Color.parseColor("#666666")));
        // The fallback is 14dp converted to pixels; at density 2.75 dp2px gives (int)(38.5 + 0.5)
        // = 39 px.
        setRightTextSize(a.getDimensionPixelSize(R.styleable.InfoInputView_iiv_rightTextSize
                , dp2px(context, 14f)));
        // Runs after showArrow, so it changes only the icon image and its tap handler, not its
        // visibility.
        setArrowIcon(a.getDrawable(R.styleable.InfoInputView_iiv_arrow_icon));

        // This must come after setArrowIcon: in clear mode it overwrites both the icon and the
        // ll_right listener, and its visibility depends on the text set earlier.
        setClearMode(a.getBoolean(R.styleable.InfoInputView_iiv_only_clear,
                false));//是否为只有clear图标

        a.getInteger(R.styleable.InfoInputView_iiv_editText_digits, -1);
        // The overlay is shown and given its tap handler only when this attribute is true;
        // otherwise it stays GONE.
        if (a.getBoolean(R.styleable.InfoInputView_iiv_show_foreground_for_click, false)) {
            flForClick.setVisibility(VISIBLE);
            flForClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onForegroundForClickListener) {
                        onForegroundForClickListener.onForegroundForClick();
                    }
                }
            });
        } else {
            flForClick.setVisibility(GONE);
        }
        // Every attribute is read before the array is returned to the pool.
        a.recycle();
    }

    /**
     * A null drawable leaves the existing icon and the ll_right listener untouched.
     */
    public void setArrowIcon(Drawable drawable) {
        if (null != drawable) {
            ivArrow.setImageDrawable(drawable);
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onArrowClickListener) {
                        onArrowClickListener.onArrowClick();
                    }
                }
            });
        }
    }

    /**
     * Picks the right icon from the text s: non-empty shows the clear icon and makes a tap empty
     * the input; empty shows defaultIconResId, or hides the icon when it is -1, and routes taps
     * back to OnArrowClickListener.
     */
    public void switchClearButton(String s, int defaultIconResId) {
        if (!TextUtils.isEmpty(s)) {
            showArrow(true);
            ivArrow.setImageResource(R.drawable.ic_clear);
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires any watcher from detectionClearButton, which calls
                    // this method again with "" and swaps back to the default icon.
                    etInput.setText("");
                }
            });
        } else {
            if (defaultIconResId != -1) {
                showArrow(true);
                ivArrow.setImageResource(defaultIconResId);
            } else {
                showArrow(false);
            }
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onArrowClickListener) {
                        onArrowClickListener.onArrowClick();
                    }
                }
            });
        }
    }

    /**
     * Passing false does nothing, so it cannot undo an earlier true call; each true call adds
     * another watcher.
     */
    public void setClearMode(boolean b) {
        if (b) {
            ivArrow.setImageResource(R.drawable.ic_clear);
            // Initial visibility follows the text already in the field, which is why initView sets
            // the text first.
            showArrow(!etInput.getText().toString().isEmpty());
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    etInput.setText("");
                }
            });
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every change, including setText calls, so the clear icon shows
                    // only while there is text.
                    showArrow(!etInput.getText().toString().isEmpty());
                }
            });
        }
    }

    /**
     * Each call adds a new watcher without removing earlier ones. Example: typing "a" calls
     * switchClearButton("a", id) and shows the clear icon; tapping it empties the field, and the
     * watcher then restores the default icon or hides it.
     */
    public void detectionClearButton(int defaultIconResId) {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switchClearButton(editable.toString(), defaultIconResId);
            }
        });
    }

    /**
     * Only the input's visibility depends on the mode.
     */
    private void initMode(boolean isSelectedMode) {
        if (isSelectedMode) {
            etInput.setVisibility(GONE);
        } else {
            etInput.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes the container's existing params in place. Because -1 is the skip value and
     * MATCH_PARENT is also -1, match_parent cannot be set here; WRAP_CONTENT (-2) can.
     */
    public void setLayoutHeight(int layoutHeight) {
        if (layoutHeight != -1) {
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
            layoutParams.height = layoutHeight;
        }
    }

    public void setInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    public void setText(CharSequence text) {
        etInput.setText(text);
    }

    public void setTitleColor(int color) {
        tvName.setTextColor(color);
    }

    public void setValueTextColor(int color) {
        etInput.setTextColor(color);
    }

    /**
     * Same in-place change and -1 rule as setLayoutHeight, so MATCH_PARENT width cannot be set
     * through this method.
     */
    public void setTitleWidth(int width) {
        if (width != -1) {
            ViewGroup.LayoutParams layoutParams = tvName.getLayoutParams();
            layoutParams.width = width;
        }
    }

    public void setTitleTextSize(float textSize) {
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * The value is applied in pixels whatever its parameter name says.
     */
    public void setInputTextSize(float textSize_sp) {
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_sp);
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setLeftText(String s) {
        tvName.setText(s);
    }

    /**
     * Returns the field's live Editable, so changes made to it show up in the input at once.
     */
    public Editable getText(){
        return etInput.getText();
    }

    /**
     * Trims, then removes every remaining space character; for "  ab c " the result is "abc". Tabs
     * and line breaks inside the text are kept.
     */
    public String getContent() {
        return etInput.getText().toString().trim().replaceAll(" ", "");
    }

    public EditText getEditText() {
        return etInput;
    }

    public void setCanEditable(boolean canEditable) {
        etInput.setEnabled(canEditable);
    }

    public void showArrow(boolean isShow) {
        ivArrow.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Null or empty text only hides the view and leaves its old text, so getRightContent can still
     * return it; non-empty text replaces the tap handler each time.
     */
    public void setRightText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvRight.setVisibility(GONE);
        } else {
            tvRight.setText(text);
            tvRight.setVisibility(VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onRightTextClickListener) {
                        onRightTextClickListener.onRightTextClick();
                    }

                }
            });
        }
    }

    /**
     * Replaces all four paddings, so any start padding set earlier is lost; call
     * setRightTextPaddingStart afterwards to keep both.
     */
    public void setRightTextPaddingEnd(int paddingRight) {
        if (paddingRight != -1) {
            tvRight.setPadding(0, 0, paddingRight, 0);
        }
    }

    /**
     * Replaces all four paddings of the input, including any padding it had from its background.
     */
    public void setEditTextPaddingEnd(int paddingRight) {
        if (paddingRight != -1) {
            etInput.setPadding(0, 0, paddingRight, 0);
        }
    }

    /**
     * Reapplies the current end padding so it survives setting the start padding.
     */
    public void setRightTextPaddingStart(int paddingLeft) {
        if (paddingLeft != -1) {
            // Top and bottom padding are zeroed.
            tvRight.setPadding(paddingLeft, 0, tvRight.getPaddingRight(), 0);
        }
    }

    /**
     * Returns the stored text trimmed, even when the view is hidden.
     */
    public String getRightContent() {
        return tvRight.getText().toString().trim();
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setRightTextColor(int rightTextColor) {
        tvRight.setTextColor(rightTextColor);
    }

    public void setRightTextSize(float rightTextSize) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }

    @Deprecated
    public void setEms(int maxLen) {
        if (maxLen != -1) {
            etInput.setEms(maxLen);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values; e.g.
     * 14dp at density 1.5 gives (int)(21 + 0.5) = 21.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * A listener set on this view from outside is replaced by the next setArrowIcon, setClearMode
     * or switchClearButton call.
     */
    public LinearLayout getLlRight() {
        return ll_right;
    }



    public interface OnForegroundForClickListener {
        void onForegroundForClick();
    }

    /**
     * The overlay forwards taps here only if iiv_show_foreground_for_click was true at inflation.
     */
    public void setOnForegroundForClickListener(OnForegroundForClickListener onForegroundForClickListener) {
        this.onForegroundForClickListener = onForegroundForClickListener;
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    public interface OnArrowClickListener {
        void onArrowClick();
    }

    /**
     * Used by taps on ll_right after setArrowIcon with a drawable, or after switchClearButton with
     * empty text.
     */
    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }
}
