/*
 * A compound search bar view: it inflates a layout holding a back icon, a text field, a clear
 * icon, a tap-catching overlay and a right-hand text button, and reports user actions through four
 * optional listener interfaces. init binds the child views and wires their handlers, then applies
 * the styled attributes. A search is reported either from the keyboard's search action or from a
 * tap on a right text reading "搜索". When editing is disabled, the overlay takes the taps and
 * reports them as a search-bar click.
 */
package com.gb.meltetia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;

/**
 * 搜索条组件
 */

public class SearchBar extends LinearLayout implements View.OnClickListener, TextWatcher {

    private ImageView ivLeft;
    private TextView tvRight;
    private EditText etSearch;
    private FrameLayout flForClick;
    private ImageView ivClear;

    /**
     * Each listener stays null until its setter is called, and every dispatch checks for null, so
     * an unset listener is simply skipped.
     */
    private OnSearchListener onSearchListener;
    private OnKeywordChangeListener onKeywordChangeListener;
    private OnSearchBarClickListener onSearchBarClickListener;
    private OnRightTextClickListener onRightTextClickListener;

    public SearchBar(Context context) {
        super(context);
        init(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflation must come first because every findViewById below looks inside the inflated layout,
     * and the attributes are applied last because their setters touch the bound views.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this, true);

        ivLeft = (ImageView) findViewById(R.id.iv_back);
        ivLeft.setOnClickListener(this);

        flForClick = (FrameLayout) findViewById(R.id.fl_for_click);

        tvRight = (TextView) findViewById(R.id.tv_right_text);
        tvRight.setOnClickListener(this);

        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    etSearch.clearFocus();

                    // The keyword is trimmed here, so "  tea " is reported as "tea".
                    String keyword = etSearch.getText().toString().trim();
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        ivClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivClear.setOnClickListener(this);

        // 属性下标：0 可编辑，1 提示文字，2 右侧文字，3 是否显示右侧按钮
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        setHint(typeArray.getString(1));
        setCanEditable(typeArray.getBoolean(0, true));
        showRightSearchButton(typeArray.getBoolean(3, true));
        // A missing or empty right-text attribute leaves the layout's own text in place, since
        // setRightText ignores empty input.
        setRightText(typeArray.getString(2));
        typeArray.recycle();
    }

    /**
     * 关闭Fragment
     *
     * @param appCompatActivity
     */
    public void popFragment(AppCompatActivity appCompatActivity) {
        // Nothing happens on an empty back stack. The keyboard is hidden through the context cast
        // to Activity.
        if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.pop(appCompatActivity.getSupportFragmentManager(), false);
            KeyboardUtils.hideSoftInput((Activity) getContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // If the context is not an AppCompatActivity, the back icon does nothing.
                if (getContext() instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
                    if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        popFragment(appCompatActivity);
                    } else {
                        appCompatActivity.onBackPressed();
                    }
                }
                break;

            case R.id.tv_right_text:
                KeyboardUtils.hideSoftInput(etSearch);
                etSearch.clearFocus();

                String keyword;
                // The action is chosen by the button's displayed text. "搜索" reports the field text
                // without trimming, unlike the keyboard action, "取消" calls the right-click
                // listener, and any other text makes the tap throw.
                String rightText = tvRight.getText().toString().trim();
                if (rightText.equals("搜索")) {
                    if (onSearchListener != null) {
                        keyword = etSearch.getText().toString();
                        onSearchListener.onSearch(keyword);
                    }
                } else if (rightText.equals("取消")) {
                    if (onRightTextClickListener != null) {
                        onRightTextClickListener.onRightClick();
                    }
                } else {
                    throw new RuntimeException("目前只能使用搜索和取消两种文字，其他的未做");
                }
                break;

            case R.id.iv_search_clear:
                // Clearing runs afterTextChanged, which hides the clear icon and passes an empty
                // keyword to the keyword listener.
                etSearch.setText("");
                break;
        }
    }

    public void setHint(CharSequence hint) {
        etSearch.setHint(hint);
    }

    public void setRightText(CharSequence text) {
        // Null or empty text is ignored, so the button keeps its previous text.
        if(!TextUtils.isEmpty(text)){
            tvRight.setText(text);
        }
    }

    /**
     * 是否可以编辑
     *
     * @param canEditable
     */
    public void setCanEditable(boolean canEditable) {
        etSearch.setEnabled(canEditable);
        // When disabled, the visible overlay sits over the field and turns taps into search-bar
        // clicks; each such call installs a fresh click listener.
        if (!canEditable) {
            flForClick.setVisibility(View.VISIBLE);
            flForClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchBarClickListener != null) {
                        onSearchBarClickListener.onSearchClick();
                    }
                }
            });
        } else {
            // When enabled, the overlay is removed, and the field is made focusable before the
            // soft keyboard is requested.
            flForClick.setVisibility(View.GONE);

            etSearch.setFocusable(true);
            etSearch.findFocus();
            KeyboardUtils.showSoftInput(etSearch);
        }
    }

    /**
     * 设置搜索框内容文字
     *
     * @param content
     */
    public void setSearchContent(CharSequence content) {
        // Setting content fires afterTextChanged, so the clear icon and keyword listener react to
        // programmatic text too.
        etSearch.setText(content);
    }

    /**
     * 获得搜索内容
     *
     * @return
     */
    public String getSearchContent() {
        // The result is trimmed, e.g. " a b " gives "a b".
        return etSearch.getText().toString().trim();
    }

    /**
     * 获得搜索框对象
     *
     * @return
     */
    public EditText getEditText() {
        return etSearch;
    }

    /**
     * 延迟清除焦点后重新请求焦点
     */
    @Override
    public void clearFocus() {
        // The work is posted 300 ms later on a Handler bound to the calling thread's looper. The
        // field is cleared and then refocused, so it ends up focused; the superclass clearFocus is
        // never called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.clearFocus();
                etSearch.requestFocus();
            }
        }, 300);
    }

    /**
     * 是否显示右侧搜索按钮
     *
     * @param show
     */
    public void showRightSearchButton(boolean show) {
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is shown only while the field holds at least one character.
        if (s.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }

        // The listener receives the untrimmed text after each change, including edits made through
        // setText.
        if (onKeywordChangeListener != null) {
            onKeywordChangeListener.onKeywordChange(s.toString());
        }
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener onKeywordChangeListener) {
        this.onKeywordChangeListener = onKeywordChangeListener;
    }

    public void setOnSearchBarClickListener(OnSearchBarClickListener onSearchBarClickListener) {
        this.onSearchBarClickListener = onSearchBarClickListener;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    /**
     * 搜索监听
     */
    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    /**
     * 关键字变化监听
     */
    public interface OnKeywordChangeListener {
        void onKeywordChange(String keyword);
    }

    /**
     * 条状搜索点击监听
     */
    public interface OnSearchBarClickListener {
        void onSearchClick();
    }

    /**
     * 文字右点击监听
     */
    public interface OnRightTextClickListener {
        void onRightClick();
    }
}
