/*
 * Each setTags call rebuilds every child from the list; FlexboxLayout with wrap then places the
 * tags left to right, starting a new line when the next one does not fit.
 */
package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.meltetia.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of short texts as grey tags that wrap onto new lines, e.g. a job's requirements and
 * benefits on a list item.
 */
public class TagCloudView extends FlexboxLayout {

    /**
     * The list given to setTags is kept as is, not copied. getTags returns that same object, and
     * changing it does not update the views until setTags is called again.
     */
    private List<String> mTags = new ArrayList<>();

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, after attributes are read, so it replaces any flexWrap from XML.
        setFlexWrap(FlexWrap.WRAP);
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        // Null is treated as an empty list, which clears every tag.
        mTags = tags == null ? new ArrayList<>() : tags;
        removeAllViews();
        int gap = getResources().getDimensionPixelSize(R.dimen.dp_6);
        int padH = getResources().getDimensionPixelSize(R.dimen.dp_6);
        int padV = getResources().getDimensionPixelSize(R.dimen.dp_2);
        for (String tag : mTags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagView.setTextColor(getResources().getColor(R.color.textGrayMiddle));
            tagView.setBackgroundResource(R.drawable.bg_jobs_input);
            tagView.setPadding(padH, padV, padH, padV);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only the right and bottom margins are set, so each row ends with a trailing gap and
            // the last row has one below it.
            params.setMargins(0, 0, gap, gap);
            addView(tagView, params);
        }
    }
}
