// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations and their messages, in memory. Messages from the other side count as unread
 * until their chat is open; every change of the total is told to the unread watchers.
 */
public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, List<MessageInfo>> messages = new LinkedHashMap<>();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private String openChatId;
    private Runnable openChatChanged;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
        watcher.updateUnread(totalUnread());
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Opens a chat: its messages (kept up to date; onChange runs after each new one), now read. */
    public List<MessageInfo> openChat(String id, String title, Runnable onChange) {
        ConversationInfo conversation = conversation(id, title);
        openChatId = id;
        openChatChanged = onChange;
        if (conversation.getUnRead() > 0) {
            conversation.setUnRead(0);
            notifyWatchers();
        }
        return messages.get(id);
    }

    public void closeChat(String id) {
        if (TextUtils.equals(openChatId, id)) {
            openChatId = null;
            openChatChanged = null;
        }
    }

    /** Adds a message to a conversation (an own one is sent; one from the other side is received). */
    public void addMessage(String id, String title, MessageInfo info) {
        ConversationInfo conversation = conversation(id, title);
        List<MessageInfo> list = messages.get(id);
        list.remove(info);
        list.add(info);
        boolean open = TextUtils.equals(openChatId, id);
        if (!info.isSelf() && !open) {
            conversation.setUnRead(conversation.getUnRead() + 1);
        }
        notifyWatchers();
        if (open && openChatChanged != null) {
            openChatChanged.run();
        }
    }

    /** The chat service's delivery: a text message from the other side of a conversation. */
    public void receiveTextMessage(String id, String title, String text) {
        MessageInfo info = MessageInfoUtil.buildTextMessage(text);
        info.setSelf(false);
        addMessage(id, title, info);
    }

    private ConversationInfo conversation(String id, String title) {
        ConversationInfo conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new ConversationInfo(id, title);
            conversations.put(id, conversation);
            messages.put(id, new ArrayList<>());
        } else if (!TextUtils.isEmpty(title)) {
            conversation.setTitle(title);
        }
        return conversation;
    }

    private int totalUnread() {
        int total = 0;
        for (ConversationInfo conversation : conversations.values()) {
            total += conversation.getUnRead();
        }
        return total;
    }

    private void notifyWatchers() {
        int total = totalUnread();
        for (MessageUnreadWatcher watcher : new ArrayList<>(watchers)) {
            watcher.updateUnread(total);
        }
    }
}
