// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    /** An own message whose custom element holds data (UTF-8). */
    public static MessageInfo buildCustomMessage(String data) {
        return new MessageInfo(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** An own text message. */
    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }
}
