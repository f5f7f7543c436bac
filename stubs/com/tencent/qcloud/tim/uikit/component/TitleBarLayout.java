// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/** The chat's title bar: one centred title. */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView middleTitle;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        middleTitle = new TextView(context);
        middleTitle.setTextColor(0xff333333);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(middleTitle);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        middleTitle.setText(title);
    }
}
