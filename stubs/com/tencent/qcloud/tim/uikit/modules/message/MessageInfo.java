// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message as the kit shows it: the IM message, whose it is, and whether it was sent. */
public class MessageInfo {
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private final V2TIMMessage timMessage;
    private boolean self = true;
    private int status = MSG_STATUS_SEND_SUCCESS;

    MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The text a list shows for it. */
    public String getDisplayText() {
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return timMessage.getTextElem().getText();
        }
        return "[自定义消息]";
    }
}
