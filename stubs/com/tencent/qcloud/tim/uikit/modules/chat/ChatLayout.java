// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gb.meltetia.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * One chat: the title bar (id R.id.chat_title_bar), the messages and an input line with "发送".
 * A message goes out only while the IM login is on; otherwise it stays in the chat as failed and
 * can be tapped to send again.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final EditText input;
    private final Button send;
    private ChatInfo chatInfo;
    private List<MessageInfo> messages;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.chat_title_bar);
        titleBar.setPadding(pad, pad, pad, pad);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        messageLayout.setBackgroundColor(0xfff5f5f5);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("请输入消息");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(send);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the input line and the resend of failed messages. */
    public void initDefault() {
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                input.setText("");
            }
        });
        messageLayout.setOnResendListener(info -> sendMessage(info, true));
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        messages = ConversationManagerKit.getInstance().openChat(info.getId(), info.getChatName(),
                () -> messageLayout.setMessages(messages));
        messageLayout.setMessages(messages);
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Sends an own message to the open chat; retry sends a failed one again. */
    public void sendMessage(MessageInfo info, boolean retry) {
        if (chatInfo == null || (retry && info.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL)) {
            return;
        }
        boolean loggedIn = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
        info.setSelf(true);
        info.setStatus(loggedIn ? MessageInfo.MSG_STATUS_SEND_SUCCESS : MessageInfo.MSG_STATUS_SEND_FAIL);
        ConversationManagerKit.getInstance().addMessage(chatInfo.getId(), chatInfo.getChatName(), info);
    }

    public void exitChat() {
        if (chatInfo != null) {
            ConversationManagerKit.getInstance().closeChat(chatInfo.getId());
        }
    }
}
