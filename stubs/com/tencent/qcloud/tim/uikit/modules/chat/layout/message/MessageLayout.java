// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, own ones on the right. A custom message is drawn by the app's
 * listener; a failed own message shows "发送失败", and tapping it hands it to the resend listener.
 */
public class MessageLayout extends RecyclerView {

    /** Told when a failed message is tapped. */
    public interface OnResendListener {
        void onResend(MessageInfo info);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnResendListener onResendListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                int pad = dp(8);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                bind((LinearLayout) holder.itemView, messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnResendListener(OnResendListener listener) {
        onResendListener = listener;
    }

    /** Shows these messages and scrolls to the newest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    private void bind(LinearLayout row, final MessageInfo info) {
        row.removeAllViews();
        row.setGravity((info.isSelf() ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            TextView failed = new TextView(getContext());
            failed.setText("发送失败");
            failed.setTextColor(0xffff3b30);
            failed.setPadding(0, 0, dp(6), 0);
            failed.setOnClickListener(v -> {
                if (onResendListener != null) {
                    onResendListener.onResend(info);
                }
            });
            row.addView(failed);
        }
        Bubble bubble = new Bubble(getContext(), info.isSelf());
        if (info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(bubble, info);
        }
        if (bubble.getChildCount() == 0) {
            TextView text = new TextView(getContext());
            text.setText(info.getDisplayText());
            text.setTextColor(0xff333333);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.addView(text);
        }
        row.addView(bubble);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One message's bubble; the app's custom view goes in it. */
    private static class Bubble extends FrameLayout implements ICustomMessageViewGroup {
        Bubble(Context context, boolean self) {
            super(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(self ? 0xffcde6ff : 0xffffffff);
            background.setStroke(1, 0xffdddddd);
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            setBackground(background);
            int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }
}
