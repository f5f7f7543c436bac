// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Draws a custom message into its bubble. */
public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
