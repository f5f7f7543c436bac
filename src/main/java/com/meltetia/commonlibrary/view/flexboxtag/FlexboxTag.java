/*
 * Lays out tag items as wrapping CheckedTextViews and keeps their check state in step with a list
 * of selected items, under single or multiple selection. setTags keeps the caller's items, which
 * carry their own check flags, and builds one view for each. Clicks change those flags and
 * mSelectedTags. notifyDataSetChanged then rebuilds every view from the list and reports the
 * selected count. An unlimited tag stands for no ordinary tag being selected: picking it, or
 * emptying the selection in multiple mode, calls reset, which checks unlimited tags only. In
 * single-click mode clicks are only forwarded to listeners.
 */
package com.meltetia.commonlibrary.view.flexboxtag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.blankj.utilcode.util.LogUtils;
import com.meltetia.commonlibrary.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签自动换行的窗口、支持单选、多选两种模式
 */
public class FlexboxTag extends FlexboxLayout {

    /**
     * 所有标签的集合
     */
    private List<BaseFlexboxTag> mList;
    /**
     * 选中标签集合
     */
    private List<BaseFlexboxTag> mSelectedTags;
    /**
     * 是否单击就能选中单个标签
     */
    private boolean mIsSingleClickMode = false;
    /**
     * 是否支持复选标签，默认单选
     */
    private boolean mIsMultiple = false;
    /**
     * 复选的最大个数(单选无需该属性)，默认默认不限制个数
     */
    private int mMaxSelect = -1;
    /**
     * 标签选中时文字的颜色
     */
    private int mSelectedTextColor = -1;
    /**
     * 标签未选中时文字的颜色
     */
    private int mUnSelectedTextColor = -1;
    /**
     * 标签字体大小
     */
    private int mTagTextSize;
    /**
     * 标签的高度
     */
    private int mTagHeight;
    /**
     * 标签的背景选择器：默认背景选择器
     */
    private int mTagBgSelectorRes;

    public FlexboxTag(Context context) {
        super(context);
        init(context, null);
    }

    public FlexboxTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlexboxTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Attributes come from R.styleable.FlexboxTag; with a null AttributeSet, as from the
        // one-argument constructor, every value falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlexboxTag);
        mIsMultiple = ta.getBoolean(R.styleable.FlexboxTag_ft_multiple, false);//默认单选
        setMaxSelect(ta.getInt(R.styleable.FlexboxTag_ft_maxSelect, -1));//默认不限制个数
        mIsSingleClickMode = ta.getBoolean(R.styleable.FlexboxTag_ft_single_click, false);//默认没有单击就选中效果

        mSelectedTextColor = ta.getColor(R.styleable.FlexboxTag_ft_selected_textColor, Color.parseColor("#FFFFFF"));//默认白色
        mUnSelectedTextColor = ta.getColor(R.styleable.FlexboxTag_ft_unselected_textColor, Color.parseColor("#333333"));//默认深灰色


        // Sizes are read in pixels, the defaults converting 14 and 20 dp with dp2px, which is why
        // addTag applies the text size in pixel units.
        mTagTextSize = ta.getDimensionPixelSize(R.styleable.FlexboxTag_ft_tag_textSize, dp2px(context, 14));//默认14字体
        mTagHeight = ta.getDimensionPixelSize(R.styleable.FlexboxTag_ft_tag_height, dp2px(context, 20));//默认20dp


        mTagBgSelectorRes = ta.getResourceId(R.styleable.FlexboxTag_ft_tag_background_selector, R.drawable.tag_default_selector);//默认默认选择器

        // Recycled once every value is read; the TypedArray must not be touched after this.
        ta.recycle();

        mSelectedTags = new ArrayList<>();
    }

    /**
     * 设置复选模式下，最大选中项
     *
     * @param maxSelect 最大选中项个数
     */
    public void setMaxSelect(int maxSelect) {
        // -1 means no limit; any other value caps mSelectedTags in multiple mode only. A value of
        // 0 blocks every new selection, since the check compares the size with < and only
        // unchecking stays possible.
        mMaxSelect = maxSelect;
    }


    /**
     * 装载实例
     */
    public void setTags(List<BaseFlexboxTag> list) {
        // Replaces all views and the selection. The list is kept by reference, so later clicks
        // change the caller's own objects. Unlimited tags are never added here even when checked,
        // so the selection holds ordinary tags only.
        removeAllViews();
        mList = list;
        mSelectedTags = new ArrayList<>();
        for (int position = 0; position < mList.size(); position++) {
            BaseFlexboxTag flexboxTagBean = mList.get(position);
            addTag(flexboxTagBean);
            if (flexboxTagBean.isCheck() && !flexboxTagBean.isUnlimitedTag()) {
                mSelectedTags.add(mList.get(position));
            }
        }
    }

    /**
     * 获得当前选中的标签集合
     *
     * @return 选中的标签
     */
    public List<BaseFlexboxTag> getSelectedTags() {
        // Returns the live internal list, not a copy; after setCurrentSelectedTags it is the
        // caller's list itself.
        return mSelectedTags;
    }

    /**
     * 重置标签，只保留不限制标签的选中状态并清空选中集合
     */
    public void reset() {
        // Before setTags has run there is nothing to reset.
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            BaseFlexboxTag temp = mList.get(i);
            if (temp.isUnlimitedTag()) {
                temp.setCheck(true);
            } else {
                temp.setCheck(false);
            }
        }

        // Unlimited tags are kept out of the selection, so after a reset the count reported to the
        // listener is 0.
        mSelectedTags.clear();
        notifyDataSetChanged();
    }


    /**
     * 设置当前标签的选中状态
     */
    public void setCurrentSelectedTags(List<BaseFlexboxTag> selectedNo) {
        // A null or empty list leaves the state unchanged, so this cannot clear the selection;
        // reset does that.
        if (selectedNo == null || selectedNo.size() == 0) {
            return;
        }
        if (mList != null && mList.size() > 0) {
            // The given list becomes the selection as is. Matching goes by getTagNo, so items from
            // another source with equal numbers still check the right entries in mList.
            mSelectedTags = selectedNo;
            for (BaseFlexboxTag item : mList) {
                // Every tag is unchecked first, then checked again only if its number
                // appears in the given list.
                item.setCheck(false);
                for (BaseFlexboxTag tag : selectedNo) {
                    if (tag.getTagNo().equals(item.getTagNo())) {
                        item.setCheck(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 添加标签
     *
     * @param tag 标签实例
     */
    private void addTag(final BaseFlexboxTag tag) {
        final View tagView = LayoutInflater.from(getContext()).inflate(R.layout.tag_view, null);
        CheckedTextView tagText = tagView.findViewById(R.id.ctv_tag);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSize);
        tagText.setText(tag.getTagName());
        tagText.getLayoutParams().height = mTagHeight;
        // The item is attached to its view, so it can be recovered from the view later.
        tagView.setTag(tag);
        tagText.setChecked(tag.isCheck());


        // The selector draws the checked look from setChecked, while the text color is set by hand
        // for each state.
        tagText.setBackgroundResource(mTagBgSelectorRes);
        if (tag.isCheck()) {
            tagText.setTextColor(mSelectedTextColor);
        } else {
            tagText.setTextColor(mUnSelectedTextColor);
        }
        tagView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Single-click mode only notifies the listeners, one with the name and one with
                // the item, and returns before any check state changes.
                if (mIsSingleClickMode) {

                    if (onTagClickListener != null) {
                        LogUtils.dTag("SearchHistoryFragment", tag.getTagName());
                        onTagClickListener.onTagClick(tag.getTagName());
                    }

                    if (onTagInfoClickListener != null) {
                        LogUtils.dTag("SearchHistoryFragment", tag.getTagName());

                        onTagInfoClickListener.onTagClick(tag);
                    }
                    return;
                }
                if (mIsMultiple) {
                    if (tag.isUnlimitedTag()) {
                        reset();
                        //重设为默认选中不限制
                    } else {
                        // With a cap, an unchecked tag is checked only while the selection is
                        // below the cap; at the cap a click can only uncheck. With a cap of 2 and
                        // two tags selected, clicking a third unchecked tag leaves it unchecked,
                        // and the removal loop below finds nothing to remove.
                        if (mMaxSelect != -1) {
                            if (mSelectedTags.size() < mMaxSelect) {
                                tag.setCheck(!tag.isCheck());
                            } else {
                                if (tag.isCheck()) {
                                    tag.setCheck(!tag.isCheck());
                                }
                            }
                        } else {
                            tag.setCheck(!tag.isCheck());
                        }
                        // The tag's new state decides whether it is appended to the selection or
                        // removed from it by number.
                        if (tag.isCheck() && !tag.isUnlimitedTag()) {
                            mSelectedTags.add(tag);
                        } else {
                            for (int i = 0; i < mSelectedTags.size(); i++) {
                                BaseFlexboxTag temp = mSelectedTags.get(i);
                                if (temp.getTagNo().equals(tag.getTagNo())) {
                                    mSelectedTags.remove(temp);
                                }
                            }
                        }

                        // An empty selection falls back to the unlimited tag; otherwise every
                        // unlimited tag is unchecked so it never shows as checked next to ordinary
                        // ones.
                        if (mSelectedTags.size() == 0) {
                            reset();
                        } else {
                            for (int i = 0; i < mList.size(); i++) {
                                BaseFlexboxTag temp = mList.get(i);
                                if (temp.isUnlimitedTag()) {
                                    temp.setCheck(false);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    // The clicked tag is always checked, so clicking an already checked tag in
                    // single mode does not uncheck it.
                    tag.setCheck(true);
                    if (tag.isUnlimitedTag()) {
                        //重设为默认选中不限制
                        reset();
                    } else {
                        if (tag.isCheck() && !tag.isUnlimitedTag()) {
                            mSelectedTags.clear();
                            mSelectedTags.add(tag);
                        } else {
                            mSelectedTags.clear();
                        }
                        // Every other tag is unchecked, compared with equals on the item, so at
                        // most one ordinary tag stays checked.
                        for (BaseFlexboxTag temp : mList) {
                            if (!temp.equals(tag)) {
                                temp.setCheck(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
        addView(tagView);
    }

    /**
     * 选中标签的监听器
     */
    private OnSelectedCountListener onSelectedCountListener;

    /**
     * 设置选中的监听器
     *
     * @param listener OnSelectedCountListener实例
     */
    public void setOnSelectedCountListener(OnSelectedCountListener listener) {
        // Called by notifyDataSetChanged with the selection size after each rebuild; setTags does
        // not call it.
        onSelectedCountListener = listener;
    }

    private OnTagClickListener onTagClickListener;

    /**
     * Used only in single-click mode, as is the info listener below.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private OnTagInfoClickListener onTagInfoClickListener;

    public void setOnTagInfoClickListener(OnTagInfoClickListener onTagInfoClickListener) {
        this.onTagInfoClickListener = onTagInfoClickListener;
    }

    /**
     * 响应选择的监听器接口
     */
    public interface OnSelectedCountListener {
        /**
         * 选中响应
         *
         * @param selectedCount 选中个数
         */
        void onSelectedCount(int selectedCount);
    }

    /**
     * 直接点击标签的监听器
     */
    public interface OnTagClickListener {
        /**
         * 标签被点击
         *
         * @param tag 被点击标签
         */
        void onTagClick(String tag);
    }

    /**
     * 直接点击标签的监听器
     */
    public interface OnTagInfoClickListener {
        /**
         * 标签被点击
         *
         * @param tag 被点击标签信息
         */
        void onTagClick(BaseFlexboxTag tag);
    }


    /**
     * 刷新视图
     */
    private void notifyDataSetChanged() {
        // Rebuilds every view from mList instead of updating views in place, so each state change
        // creates new views and new click listeners; mList must already be set by setTags.
        removeAllViews();
        for (BaseFlexboxTag data : mList) {
            addTag(data);
        }
        if (onSelectedCountListener != null) {
            onSelectedCountListener.onSelectedCount(getSelectedTags().size());
        }
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 2.75 gives 38.5, plus 0.5 is 39.0, which the
     * cast turns into 39.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
