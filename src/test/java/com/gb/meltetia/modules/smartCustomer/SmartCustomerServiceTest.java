/*
 * Opens smart customer service from MainActivity, started on tab position 3, and checks it against
 * the StandIn server. Default questions show on open, a sent question appears with its reply, an
 * empty send gives a toast, and an unknown question gets the fallback answer. Tapping a tip starts
 * TipsDetailActivity with the tip's id, and the test then starts that intent itself to check that
 * the detail shows the question.
 */
package com.gb.meltetia.modules.smartCustomer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.smartCustomer.tipDetail.TipsDetailActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Smart customer service from the Mine tab: the default questions, a question and its reply, a tip's detail. */
@RunWith(RobolectricTestRunner.class)
public class SmartCustomerServiceTest {

    @Test
    public void askAQuestionAndOpenATip() {
        SmartCustomerServiceActivity service = open();
        View root = service.getWindow().getDecorView();
        StandIn.text(root, "忘记登录密码怎么办？");
        send(service, "请问工资一般几号发？");
        StandIn.text(root, "请问工资一般几号发？");
        StandIn.text(root, "工资在每月15日前发放到您绑定的工资卡，遇节假日顺延。");

        // The click goes to the tip's row, the parent of its text. The intent is taken from the
        // shadow application, so its id extra can be checked before the screen is started
        // explicitly.
        StandIn.click((View) StandIn.text(root, "如何申请离职？").getParent());
        Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This tip's id in the server data is T02.
        assertEquals("T02", tip.getStringExtra("id"));
        TipsDetailActivity detail = StandIn.start(TipsDetailActivity.class, tip);
        assertEquals("如何申请离职？", ((TextView) detail.findViewById(R.id.tv_hpe_detail_question)).getText().toString());
    }

    @Test
    public void emptyAndUnknownQuestions() {
        SmartCustomerServiceActivity service = open();
        // An empty send shows the can't-be-empty toast and adds nothing to the conversation.
        send(service, "");
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("发送的内容不能为空", ((TextView) toast.findViewById(R.id.tv_content)).getText().toString());
        send(service, "你们公司在哪里？");
        StandIn.text(service.getWindow().getDecorView(), "抱歉，暂时没有找到相关答案，您可以拨打客服热线4000000000咨询。");
    }

    private static SmartCustomerServiceActivity open() {
        StandIn.loggedIn();
        // position 3 selects the tab that holds clService.
        MainActivity main = StandIn.start(MainActivity.class, new Intent().putExtra("position", 3));
        StandIn.click(main.findViewById(R.id.clService));
        return StandIn.next(SmartCustomerServiceActivity.class);
    }

    private static void send(SmartCustomerServiceActivity service, String text) {
        ((EditText) service.findViewById(R.id.edt_smartCustomerService_send)).setText(text);
        StandIn.click(service.findViewById(R.id.btn_smartCustomerService_send));
    }
}
