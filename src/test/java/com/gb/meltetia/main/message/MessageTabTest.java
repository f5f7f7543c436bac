/*
 * Drives the app's message tab under Robolectric against the server state that StandIn holds. Each
 * test logs a user in through messageTab, which stores a token for that user before starting
 * MainActivity on tab position 1. The test then clicks the headline marquee, the system or
 * enterprise notice entry, or a conversation row. Clicks land on the nearest ancestor that has a
 * click listener, found by row. The started screen is read from the application's shadow, so the
 * assertions check the target class and its payload: a ChatInfo id for chat, or the query that
 * ends a page's url.
 */
package com.gb.meltetia.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.message.enterpriseMessage.EnterpriseMessageActivity;
import com.gb.meltetia.main.message.systemMessage.SystemMessageActivity;
import com.gb.meltetia.main.message.systemMessage.gwyHeadLine.GwyHeadLineActivity;
import com.gb.meltetia.main.txim.TxImActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message tab: headlines, system and enterprise notices, the chat conversations with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Test
    public void messageTabShowsHeadlinesAndConversationsWithUnreadCounts() {
        // The chat service delivers two messages from an employer.
        ConversationManagerKit.getInstance().receiveTextMessage("E3001", "鑫达人力", "您好，明天上午可以来面试吗？");
        // Both messages come from the same id, E3001, so they are expected to fold into one
        // conversation row whose label carries the count (2).
        ConversationManagerKit.getInstance().receiveTextMessage("E3001", "鑫达人力", "地址是宏图路12号");
        View tab = messageTab(StandIn.USER_NO);
        StandIn.text(tab.findViewById(R.id.marqueeView), "五一假期发薪时间安排");
        // Once the tab has shown, the server state must hold an IM profile under the logged-in
        // user's number.
        assertNotNull(StandIn.server().state().object("imProfiles").get(StandIn.USER_NO));

        // The matched text view need not be clickable itself, so row climbs to the conversation
        // item that is.
        StandIn.click(row(StandIn.text(tab.findViewById(R.id.conversation_list), "鑫达人力  (2)")));
        Intent chat = nextStarted();
        assertEquals(TxImActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the conversation as a serialized ChatInfo under "chatInfo", and its
        // id is the sender's id.
        assertEquals("E3001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void headlinesOpenTheirPage() {
        StandIn.click(StandIn.text(messageTab(StandIn.USER_NO).findViewById(R.id.marqueeView), "五一假期发薪时间安排"));
        View list = StandIn.next(GwyHeadLineActivity.class).getWindow().getDecorView();
        StandIn.text(list, "春季招聘会本周六在深圳人才市场举行");
        // A headline's page is identified only by the query at the end of the url that
        // X5WebActivity receives.
        assertOpensPage(StandIn.text(list, "五一假期发薪时间安排"), "id=N1002&shopid=P0001");
    }

    @Test
    public void systemNoticesOpenTheirPage() {
        StandIn.click(messageTab(StandIn.USER_NO).findViewById(R.id.clSystemNotify));
        View list = StandIn.next(SystemMessageActivity.class).getWindow().getDecorView();
        StandIn.text(list, "平台服务协议更新通知");
        assertOpensPage(StandIn.text(list, "系统维护公告：4月10日凌晨暂停服务"), "id=N1004&shopid=P0001");
    }

    @Test
    public void enterpriseNoticesAreThoseOfTheUsersEmployer() {
        StandIn.click(messageTab(StandIn.USER_NO).findViewById(R.id.clEnpriceNofity));
        View list = StandIn.next(EnterpriseMessageActivity.class).getWindow().getDecorView();
        StandIn.text(list, "关于清明节放假安排的通知");
        // Enterprise notices carry their parameters in the order shopid, id, userid, and the whole
        // suffix must match in that order.
        assertOpensPage(StandIn.text(list, "四月份工资发放通知"), "shopid=E2001&id=M2002&userid=U10001");

        // U10002 is expected to have no employer notices, so the list shows only the empty-state
        // text.
        StandIn.click(messageTab("U10002").findViewById(R.id.clEnpriceNofity));
        StandIn.text(StandIn.next(EnterpriseMessageActivity.class).getWindow().getDecorView(), "暂无相关信息");
    }

    private static void assertOpensPage(View item, String query) {
        StandIn.click(row(item));
        Intent page = nextStarted();
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        // The url itself is the failure message, so a mismatch prints what was received; it must
        // end with "?" plus the query, with nothing after it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("?" + query));
    }

    /** The message tab of the app's main screen, for that user. */
    private static View messageTab(String userNo) {
        StandIn.loggedIn();
        // The lock on the shared state is held while the user is looked up and a token is minted
        // for them, as every other write to that state in these tests does.
        synchronized (StandIn.server().state()) {
            TokenUtils.saveToken(StandIn.server().state().newToken(StandIn.server().state().userByNo(userNo)), userNo);
        }
        // The "position" extra of 1 opens the message tab directly.
        MainActivity main = StandIn.start(MainActivity.class, new Intent().putExtra("position", 1));
        // Any view of the tab leads to the window's root, and the marquee, notice entries and
        // conversation list are all searched from there.
        return main.findViewById(R.id.clSystemNotify).getRootView();
    }

    private static View row(View view) {
        // The loop stops at the first view with a click listener; if no such view exists up the
        // tree, casting a non-View parent throws ClassCastException.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted() {
        // Each call consumes one recorded start, oldest first, and returns null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
