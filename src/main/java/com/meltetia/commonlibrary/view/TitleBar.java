/*
 * Builds a reusable title bar by inflating a fixed layout into itself: a left icon and text, a
 * centre title, a right icon, text and checkbox, a bottom divider and a status-bar placeholder.
 * The constructors pass XML attributes to init. init caches every child view and pushes each
 * attribute through the same public setters that callers use later, so an attribute and a setter
 * call have the same effect. Taps on the left icon, right text and right icon all arrive at one
 * onClick, which forwards them to optional listeners. With no left listener, onClick falls back to
 * popping the fragment back stack or pressing back. A separate helper hands the bar to
 * ImmersionBar for a transparent status bar.
 */
package com.meltetia.commonlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.meltetia.commonlibrary.R;
import com.gyf.immersionbar.ImmersionBar;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Set as the tag of every instance in init, so a caller can find a title bar in a view tree
     * with findViewWithTag.
     */
    public static String VIEW_TAG = "TitleBar";
    private RelativeLayout rlContainer;
    private ImageView ivLeft, ivRight;
    private TextView tvCenter, tvRight, tvLeft;
    private CheckBox cbRight;
    private View vBottomShape;
    /**
     * Placeholder at the top of the inflated layout. init gives it the status bar's height when
     * the attribute asks for it, and setToolbarBackground paints it together with the container.
     */
    View vStatusBarViewHolder;
    /**
     * A null listener here or on the next line means a tap on the right text or right icon does
     * nothing. A null left listener means onClick's default back handling runs.
     */
    private OnTvRightClickListener onTvRightClickListener;
    private OnIvRightClickListener onIvRightClickListener;
    private OnLeftClickListener onLeftClickListener;

    /**
     * Setting a listener replaces the default back handling in onClick, and passing null restores
     * it.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * Works only after init has run, since tvLeft is assigned there; the same holds for every
     * setter that touches a child view.
     */
    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setOnRightClickListener(OnTvRightClickListener onTvRightClickListener) {
        this.onTvRightClickListener = onTvRightClickListener;
    }

    public void setOnIvRightClickListener(OnIvRightClickListener onIvRightClickListener) {
        this.onIvRightClickListener = onIvRightClickListener;
    }


    /**
     * Passing a null attribute set means nothing comes from XML, so init takes each value from the
     * theme or from the default written next to it.
     */
    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs once from each constructor, before any setter can work. It inflates widget_titlebar
     * with attachToRoot true, so the layout's views become children of this bar. It then caches
     * the children, registers this view as click listener for the left icon, right text and right
     * icon, and applies the styled attributes in a fixed order.
     */
    public void init(Context context, AttributeSet attrs) {
        setTag(VIEW_TAG);
        LayoutInflater.from(context).inflate(R.layout.widget_titlebar, this, true);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        cbRight = (CheckBox) findViewById(R.id.cb_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        vStatusBarViewHolder = findViewById(R.id.status_bar);
        vBottomShape = findViewById(R.id.v_bottom_shape);
        ivRight.setOnClickListener(this);

        // Every tb_ attribute is read from this one TypedArray, which is recycled at the end of
        // init and must not be read after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        boolean initStatusBarView = typedArray.getBoolean(R.styleable.TitleBar_tb_init_statusbar_view, false);

        // Skipped in the layout editor, where no real status bar can be measured. The height is
        // changed only when the context is an Activity; otherwise the placeholder keeps the height
        // from the layout.
        if (!isInEditMode() && initStatusBarView) {
            ViewGroup.LayoutParams layoutParams = vStatusBarViewHolder.getLayoutParams();
            if (context instanceof Activity) {
                layoutParams.height = ImmersionBar.getStatusBarHeight((Activity) context);
            }
            // Defaults to opaque white. A tb_background set just below overrides this colour,
            // because setToolbarBackground also paints the placeholder.
            int statusBarColor = typedArray.getColor(R.styleable.TitleBar_tb_statusbar_color, Color.parseColor("#FFFFFF"));
            vStatusBarViewHolder.setBackgroundColor(statusBarColor);
        }

        // -1 marks an absent attribute; setToolbarBackground ignores it and the layout's own
        // background stays. The right icon and right text background use the same sentinel.
        int toolbarBackground = typedArray.getResourceId(R.styleable.TitleBar_tb_background, -1);
        setToolbarBackground(toolbarBackground);

        // The back icon is shown unless the attribute turns it off. The right icon, right text,
        // checkbox and divider all default to hidden.
        boolean showBackIcon = typedArray.getBoolean(R.styleable.TitleBar_tb_show_back_icon, true);
        showBackIcon(showBackIcon);

        String centerTitle = typedArray.getString(R.styleable.TitleBar_tb_center_title);
        setTitle(centerTitle);

        // Falls back to the library's textGrayDeep colour when no title colour is given.
        int centerTitleColor = typedArray.getColor(R.styleable.TitleBar_tb_center_title_color, getResources().getColor(R.color.textGrayDeep));
        setTitleColor(centerTitleColor);

        // Only a title with a trailing drawable gets this view as click listener; without one,
        // taps on the title never reach onClick.
        Drawable centerTitleDrawableRight =
                typedArray.getDrawable(R.styleable.TitleBar_tb_center_title_drawable_right);
        if (centerTitleDrawableRight != null) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, centerTitleDrawableRight, null);
            tvCenter.setOnClickListener(this);
        } else {
            tvCenter.setOnClickListener(null);
        }

        // The default -1 is applied like any other colour, and as an ARGB int it is opaque white.
        int leftTextColor = typedArray.getColor(R.styleable.TitleBar_tb_left_text_color, -1);
        setLeftTextColor(leftTextColor);
        // Without the attribute, the left icon keeps the image set in the layout.
        Drawable tbLeftIcon = typedArray.getDrawable(R.styleable.TitleBar_tb_left_icon);
        if (tbLeftIcon != null) {
            ivLeft.setImageDrawable(tbLeftIcon);
        }

        int rightIconResource = typedArray.getResourceId(R.styleable.TitleBar_tb_right_icon, -1);
        setRightIcon(rightIconResource);

        boolean showRightIcon = typedArray.getBoolean(R.styleable.TitleBar_tb_show_right_icon, false);
        showRightIcon(showRightIcon);

        // setRightText always makes the right text visible, whatever the attribute says.
        String rightText = typedArray.getString(R.styleable.TitleBar_tb_right_text);
        setRightText(rightText);
        int rightTextBackground = typedArray.getResourceId(R.styleable.TitleBar_tb_right_text_background, -1);
        setRightTextBackground(rightTextBackground);
        String rightCheckBoxText = typedArray.getString(R.styleable.TitleBar_tb_right_checkbox_text);
        setRightCheckboxText(rightCheckBoxText);
        boolean showShape = typedArray.getBoolean(R.styleable.TitleBar_tb_show_shape, false);
        showBottomShape(showShape);
        int rightTextColor = typedArray.getColor(R.styleable.TitleBar_tb_right_text_color, Color.parseColor("#333333"));
        setRightTextColor(rightTextColor);
        // This must come after setRightText. That call made the right text visible, and only here
        // does tb_show_right_text decide its final state, which is hidden by default. Swapping the
        // two calls would leave the right text always shown.
        boolean showRightText = typedArray.getBoolean(R.styleable.TitleBar_tb_show_right_text, false);
        showRightText(showRightText);
        boolean showRightCheckBox = typedArray.getBoolean(R.styleable.TitleBar_tb_show_right_checkbox, false);
        showRightCheckBox(showRightCheckBox);
        String leftText = typedArray.getString(R.styleable.TitleBar_tb_left_text);
        setLeftText(leftText);
        typedArray.recycle();
    }

    /**
     * Private, so the back icon's visibility is chosen only by the attribute in init.
     */
    private void showBackIcon(boolean show) {
        ivLeft.setVisibility(show ? VISIBLE : GONE);
    }


    /**
     * Takes a drawable resource id. Unlike setRightIcon it has no -1 check, and an id that does
     * not resolve makes getDrawable throw Resources.NotFoundException.
     */
    public void setLeftIcon(int resource) {
        ivLeft.setImageDrawable(getResources().getDrawable(resource));
    }

    /**
     * Null and empty text both become an empty string. The right, checkbox and left text setters
     * normalise their text the same way.
     */
    public void setTitle(CharSequence text) {
        tvCenter.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setTitleColor(int textColor) {
        tvCenter.setTextColor(textColor);
    }

    /**
     * Calling this also shows the right text view. A caller that only wants to change the text
     * while keeping the view hidden has to call showRightText(false) afterwards.
     */
    public void setRightText(CharSequence text) {
        if (tvRight.getVisibility() != VISIBLE) {
            tvRight.setVisibility(VISIBLE);
        }
        tvRight.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * -1 leaves the current background untouched rather than clearing it.
     */
    public void setRightTextBackground(int drawable) {
        if (drawable != -1) {
            tvRight.setBackgroundResource(drawable);
        }
    }

    public void showRightText(boolean show) {
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightCheckboxText(String text) {
        cbRight.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void showBottomShape(boolean show) {
        vBottomShape.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightCheckBox(boolean show) {
        cbRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftText(String leftText) {
        tvLeft.setText(TextUtils.isEmpty(leftText) ? "" : leftText);
    }

    public void setRightTextColor(int rightTextColor) {
        tvRight.setTextColor(rightTextColor);
    }

    public void setRightTextSize() {

    }

    /**
     * Gives the bar and the status-bar placeholder the same background so they appear as one
     * strip; -1 changes neither.
     */
    public void setToolbarBackground(int drawable) {
        if (drawable != -1) {
            rlContainer.setBackgroundResource(drawable);
            vStatusBarViewHolder.setBackgroundResource(drawable);
        }
    }

    public void showRightIcon(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Exposes the child view directly, for styling the setters do not cover.
     */
    public ImageView getRightImageView() {
        return ivRight;
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    /**
     * -1 keeps the current image. showRightIcon(true) is still needed to make the icon appear,
     * since it defaults to hidden.
     */
    public void setRightIcon(int drawable) {
        if (drawable != -1) {
            ivRight.setImageResource(drawable);
        }
    }

    /**
     * 设置滑动渐变模式
     */
    public void setSlideGradientMode(View targetView, ImmersionBar immersionBar, TitleBar titleBar, View statusBar) {
        if (targetView == null) {
            throw new RuntimeException("please set a view into this,RecyclerView or NestedScrollView");
        }
        int[] location = new int[2];
        statusBar.getLocationInWindow(location);
        // Makes the status bar transparent, registers the given bar with ImmersionBar as its title
        // bar, and turns dark status-bar icons off.
        immersionBar.transparentStatusBar().init();
        immersionBar.titleBar(titleBar, false);
        immersionBar.statusBarAlpha(0f);
        immersionBar.statusBarDarkFont(false, 0.2f);
        setTitleColor(getResources().getColor(R.color.colorPrimary));
        tvCenter.setVisibility(View.GONE);
        // Only RecyclerView and NestedScrollView get a scroll listener; any other non-null view
        // passes the check and gets none.
        if (targetView instanceof RecyclerView) {
            ((RecyclerView) targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    recyclerView.computeVerticalScrollOffset();
                }
            });
        } else if (targetView instanceof NestedScrollView) {
            ((NestedScrollView) targetView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by child id, so only the views init registered this listener on can reach
        // these branches.
        int id = v.getId();
        // A custom left listener takes over completely. Otherwise, inside an AppCompatActivity, a
        // non-empty fragment back stack is popped by one entry and the soft keyboard is hidden,
        // and only an empty stack leads to onBackPressed. For example, with two back-stack entries
        // the first tap leaves one. In any other context the tap does nothing.
        if (id == R.id.iv_left) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onToolbarLeftClick();
            } else {
                if (getContext() instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
                    int count = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
                    if (count > 0) {
                        FragmentUtils.pop(appCompatActivity.getSupportFragmentManager(), false);
                        // The cast holds because the context already passed the AppCompatActivity
                        // check.
                        KeyboardUtils.hideSoftInput((Activity) getContext());
                    } else {
                        appCompatActivity.onBackPressed();
                    }
                }
            }
        } else if (id == R.id.tv_right) {
            // Without a listener, the tap on the right text is ignored.
            if (onTvRightClickListener != null) {
                onTvRightClickListener.onTitleBarTvRightClick();
            }
        } else if (id == R.id.iv_right) {
            if (onIvRightClickListener != null) {
                onIvRightClickListener.onTitleBarIvRightClickListener();
            }
        } else if (id == R.id.tv_center) {

        }

    }

    /**
     * Called from onClick on the UI thread when the right text is tapped.
     */
    public interface OnTvRightClickListener {
        void onTitleBarTvRightClick();
    }

    /**
     * Called from onClick when the right icon is tapped.
     */
    public interface OnIvRightClickListener {
        void onTitleBarIvRightClickListener();
    }

    /**
     * Once set, this callback replaces the default back handling for the left icon.
     */
    public interface OnLeftClickListener {
        void onToolbarLeftClick();
    }
}
