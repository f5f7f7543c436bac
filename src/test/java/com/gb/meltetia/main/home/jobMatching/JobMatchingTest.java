/*
 * Covers the job matching screens opened through push messages: the history list, a match's detail
 * and what its bottom bar offers, namely calling, agreeing, rematching, evaluating and cancelling.
 * push builds the push JSON, starts MipushHostActivity with it and returns the screen it opens.
 * match reads a match's record from the server state, so each tap's effect on "status" and the
 * stored fields can be checked. bar narrows lookups to the detail's bottom bar, shown asserts that
 * a view and its ancestors are visible, and text reads TextView strings.
 */
package com.gb.meltetia.main.home.jobMatching;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailActivity;
import com.gb.meltetia.main.home.jobMatching.list.JobMatchingListAdapter;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** Job matching, reached from push messages: the history, a match's detail and what its status offers. */
@RunWith(RobolectricTestRunner.class)
public class JobMatchingTest {

    @Test
    public void historyDetailCallTheAdviserAndAgreeToJoin() {
        JobMatchingHistoryActivity history = push("page1001", null, JobMatchingHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        for (JobMatchingData match : ((JobMatchingListAdapter) list.getAdapter()).getData()) {
            ids.add(match.getId());
        }
        // The history keeps this order, so index 2 is M3001, the match the steps below open, agree
        // to and read back.
        assertEquals(List.of("M3004", "M3003", "M3001", "M3002", "M3006", "M3005"), ids);

        StandIn.click(row(list, 2));
        assertEquals("东莞市聚才人力资源服务有限公司", text(history, R.id.tv_server_title));
        shown(bar(history, R.id.tv_agree));
        StandIn.click(bar(history, R.id.tv_contact_service_provider));
        // The contact dialog shows the provider's number in tv_message. It is dismissed so that
        // the next latest dialog is the agree confirm.
        assertEquals("17073021234", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
        ShadowDialog.getLatestDialog().dismiss();

        StandIn.click(bar(history, R.id.tv_agree));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Agreeing sets status 3 in the server record, and the item at index 2 updates its status
        // text without the history being reopened.
        assertEquals(3, match("M3001").get("status").getAsInt());
        shown(bar(history, R.id.tv_evaluate));
        assertEquals("已完成", ((JobMatchingListAdapter) list.getAdapter()).getData().get(2).getStatusDesc());
    }

    @Test
    public void aServerWithoutANumberCannotBeCalled() {
        Activity detail = push("M0101", "M3006", JobMatchingDetailActivity.class);
        StandIn.click(bar(detail, R.id.tv_contact_service_provider));
        // M3006's provider has no phone number, so the contact button shows this message instead
        // of a number.
        assertEquals("该服务商尚未设置服务电话！暂时不可拨打", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
    }

    @Test
    public void anotherUsersMatchIsNotShown() {
        Activity detail = push("M0101", "M3101", JobMatchingDetailActivity.class);
        // M3101 is another user's match: the detail shows the not-found toast and hides the whole
        // action bar.
        assertEquals("匹配记录不存在", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)));
        assertEquals(View.GONE, bar(detail, R.id.ll_action_root).getVisibility());
    }

    @Test
    public void rematchEndsTheServiceAndFollowsTheNewMatch() {
        Activity detail = push("M0101", "M3003", JobMatchingDetailActivity.class);
        // In service since the organisation took it on: its service period's time left counts down.
        CountdownView countdown = detail.findViewById(R.id.coutdownView);
        shown(countdown);
        long days = StandIn.server().state().find("matchServers", "serverId", "S01").get("_serviceDays").getAsLong();
        // The end is the serve date plus the service days in milliseconds. For example, 30 days
        // adds 30 × 86,400,000 = 2,592,000,000 ms. days is a long, so the product is computed in
        // long. The 60 s tolerance below covers the time between this sum and the countdown's own
        // reading.
        long left = time(State.text(match("M3003"), "_serveDate")) + days * 24 * 3600 * 1000 - System.currentTimeMillis();
        assertEquals(left, countdown.getRemainTime(), 60_000);
        long before = countdown.getRemainTime();
        StandIn.idleFor(3000);
        // 3000 ms of looper time must lower the remaining time by about 3000 ms, within one
        // second.
        assertEquals(before - 3000, countdown.getRemainTime(), 1000);
        shown(bar(detail, R.id.tv_rematch));
        StandIn.click(bar(detail, R.id.tv_rematch));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Lets 500 ms of delayed work after the confirm run before the state and labels are read.
        StandIn.idleFor(500);

        assertEquals(4, match("M3003").get("status").getAsInt());
        // Rematching sets the old match's status to 4. The detail then shows 匹配中, with a cancel
        // button in place of rematch.
        assertEquals("匹配中", text(detail, R.id.tv_status));
        assertEquals(View.GONE, bar(detail, R.id.tv_rematch).getVisibility());
        shown(bar(detail, R.id.tv_cancel));
    }

    @Test
    public void evaluateWithTagsAndRatingThenReadItBack() {
        Activity detail = push("M0102", "M3002", JobMatchingDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_time_limited).getVisibility());
        // M3002 has no time-limited service, so its countdown holds zero.
        assertEquals(0, ((CountdownView) detail.findViewById(R.id.coutdownView)).getRemainTime());
        StandIn.click(bar(detail, R.id.tv_evaluate));
        View tag = StandIn.text(detail.findViewById(R.id.flexbox_tag), "响应及时");
        // The click goes to the tag label's parent, the view that toggles the tag.
        StandIn.click((View) tag.getParent());
        ((EditText) detail.findViewById(R.id.et_content)).setText("顾问很负责");
        StandIn.click(detail.findViewById(R.id.tv_confirm));

        JsonObject evaluation = match("M3002").getAsJsonObject("_evaluation");
        assertEquals("[\"2\"]", evaluation.get("tags").toString());
        // Tags are sent as a JSON array of tag ids, and 响应及时 is "2". The rating is never touched,
        // yet the record holds an attitude of 5.0.
        assertEquals(5.0, evaluation.get("attitude").getAsDouble(), 0);
        assertEquals("顾问很负责", evaluation.get("remark").getAsString());

        StandIn.click(bar(detail, R.id.tv_evaluate));
        StandIn.text(detail.findViewById(R.id.flexbox_tag), "响应及时");
        assertEquals("顾问很负责", ((EditText) detail.findViewById(R.id.et_content)).getText().toString());
        // Reopening a saved evaluation brings back its tag and remark and hides confirm.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void cancelNeedsAReasonThenEndsTheMatch() {
        Activity detail = push("M0103", "M3004", JobMatchingDetailActivity.class);
        StandIn.click(bar(detail, R.id.tv_cancel));
        StandIn.click(detail.findViewById(R.id.tv_confirm));
        assertEquals("取消原因不能为空!", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)));
        // Confirming with no reason picked shows a toast and leaves status 0.
        assertEquals(0, match("M3004").get("status").getAsInt());

        StandIn.click(detail.findViewById(R.id.iiv_reason).findViewById(R.id.fl_for_click));
        StandIn.click(detail.findViewById(R.id.tv_finish));
        ((EditText) detail.findViewById(R.id.et_content)).setText("已经找到工作");
        StandIn.click(detail.findViewById(R.id.tv_confirm));

        assertEquals(4, match("M3004").get("status").getAsInt());
        // fl_for_click opens the reason picker and tv_finish takes its current choice. That choice
        // is what "_cancelReason" holds, not the typed remark.
        assertEquals("服务质量太差", match("M3004").get("_cancelReason").getAsString());
        assertEquals("已取消", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_action_root).getVisibility());
    }

    /** Opens a push message with this type (and match id) the way the push host hands it on. */
    private static <T extends Activity> T push(String type, String id, Class<T> opens) {
        StandIn.loggedIn();
        // Example: type M0101 with id M3006 gives {"PushType":"M0101","Id":"M3006"}, wrapped as
        // {"body":{"custom":...}} in the "body" extra; with a null id the Id key is left out.
        String custom = "{\"PushType\":\"" + type + "\"" + (id == null ? "" : ",\"Id\":\"" + id + "\"") + "}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipushHostActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":" + custom + "}}");
        StandIn.start(MipushHostActivity.class, intent);
        return StandIn.next(opens);
    }

    private static JsonObject match(String id) {
        synchronized (StandIn.server().state()) {
            // Reads under the state's lock, like the other state accesses in these tests.
            return StandIn.server().state().find("jobMatches", "id", id);
        }
    }

    private static long time(String date) {
        try {
            // Parsed in the default time zone; a malformed date becomes an AssertionError, so
            // callers need no throws clause.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // The position is an adapter position; the lookup returns null if that row is not laid
        // out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A button of the detail's bottom bar. */
    private static View bar(Activity activity, int id) {
        return activity.findViewById(R.id.jobMatchingBottomBar).findViewById(id);
    }

    /** The view and every view around it are visible. */
    private static void shown(View shown) {
        // The walk ends when a parent is not a View, so the decor view is the last one checked.
        for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
