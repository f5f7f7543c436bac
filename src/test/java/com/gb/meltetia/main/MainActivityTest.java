/*
 * Starts the main screen as the seeded user with a requested tab. It checks the profile load, the
 * login history, the unread-message badge and tab switching, both by tapping and by a new intent
 * to the running activity. The chat singleton's conversations are cleared of unread messages
 * first, so the badge starts at zero.
 */
package com.gb.meltetia.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.HistoryAccountUtils;
import com.gb.meltetia.testing.StandIn;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    @Test
    public void theMainScreenLoadsTheUserCountsUnreadAndOpensTheTabAskedFor() {
        StandIn.loggedIn();
        // The chat service outlives a test: what an earlier one left unread is read first.
        ConversationManagerKit chats = ConversationManagerKit.getInstance();
        for (ConversationInfo conversation : chats.getConversations()) {
            // Opening and closing each conversation clears its unread count, which the
            // hidden-badge check below relies on.
            chats.openChat(conversation.getId(), null, null);
            chats.closeChat(conversation.getId());
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("position", 2)).setup();
        StandIn.idle();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("张伟", UserInfoManager.getUserInfo().getRealName());
        // The first login history entry is the seeded mobile number, saved when the screen loads
        // the user.
        assertEquals(StandIn.MOBILE, HistoryAccountUtils.getLocalSearchHistory(main).get(0));

        TextView badge = main.findViewById(R.id.tvNum);
        assertEquals(View.GONE, badge.getVisibility());
        ConversationManagerKit.getInstance().receiveTextMessage("main-test", "华科电子招聘", "您好，请问什么时候方便面试？");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One received message shows the badge with the text 1; opening and closing that chat
        // brings the count back to zero and hides the badge.
        assertEquals("1", badge.getText().toString());
        ConversationManagerKit.getInstance().openChat("main-test", null, null);
        ConversationManagerKit.getInstance().closeChat("main-test");
        assertEquals(View.GONE, badge.getVisibility());

        StandIn.click(main.findViewById(R.id.nb_message));
        assertEquals(1, pager.getCurrentItem());
        // Another screen asks for the Mine tab; the one main screen takes the intent.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 3));
        StandIn.idle();
        assertEquals(3, pager.getCurrentItem());
    }
}
