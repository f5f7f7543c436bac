/*
 * Drives the legal aid screens end to end under Robolectric, reaching them from the main screen's
 * pager and then checking both the views and the server's JSON state. Each test opens the list
 * with openFromMine, finds the apply or detail fragment by class with fragment, and acts through
 * StandIn clicks. lastApplication and the size of the legalAids array show what the form actually
 * sent to the server. The first test submits a filled form and follows it into the list and its
 * detail; the second checks the two validation toasts and then opens a record that already has a
 * result.
 */
package com.gb.meltetia.modules.staffServing.legalAid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.staffServing.legalAid.applyAid.LegalAidApplyFragment;
import com.gb.meltetia.modules.staffServing.legalAid.details.LegalAidDetailFragment;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Legal aid (job 53): from Mine, the applications, a new application, one's details. */
@RunWith(RobolectricTestRunner.class)
public class LegalAidTest {

    @Test
    public void fromMineApplyAndTheApplicationIsListedWithItsDetails() {
        LegalAidActivity aid = openFromMine();
        View root = aid.getWindow().getDecorView();
        StandIn.click(aid.findViewById(R.id.tv_apply));
        View form = fragment(aid, LegalAidApplyFragment.class);
        // Opening the item picker and confirming it with tv_finish chooses the application item,
        // which the server is expected to record as the title checked below.
        StandIn.click(form.findViewById(R.id.fl_for_click));
        StandIn.click(aid.findViewById(R.id.tv_finish));
        ((EditText) form.findViewById(R.id.et_content)).setText("试用期延长到六个月，合同里没有写明。");
        // The counter shows characters typed against the 200 limit: the reason is 18 characters
        // including its two punctuation marks, so it reads 18/200.
        assertEquals("18/200", ((TextView) form.findViewById(R.id.tv_limited)).getText().toString());
        StandIn.click(form.findViewById(R.id.tv_apply));
        assertEquals("劳动合同签订", State.text(lastApplication(), "title"));

        // Confirming the dialog shown after a successful submit returns to the list, where the new
        // application is expected at adapter position 0 with its pending status.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        RecyclerView rows = aid.findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        StandIn.text(first, "劳动合同签订");
        StandIn.text(first, "申请中");
        StandIn.click(first);
        View detail = fragment(aid, LegalAidDetailFragment.class);
        StandIn.text(detail, "申请中");
        StandIn.text(detail, "试用期延长到六个月，合同里没有写明。");
        // A pending application has no result yet, so the result block stays GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void anIncompleteFormIsNotSentAndAHandledApplicationShowsItsResult() {
        LegalAidActivity aid = openFromMine();
        // Counting the records first lets the test prove that neither refused submit reached the
        // server.
        int before = StandIn.server().state().array("legalAids").size();
        StandIn.click(aid.findViewById(R.id.tv_apply));
        View form = fragment(aid, LegalAidApplyFragment.class);
        StandIn.click(form.findViewById(R.id.tv_apply));
        assertEquals("请选择申请项目", toast());
        StandIn.click(form.findViewById(R.id.fl_for_click));
        StandIn.click(aid.findViewById(R.id.tv_finish));
        ((EditText) form.findViewById(R.id.et_content)).setText("   ");
        StandIn.click(form.findViewById(R.id.tv_apply));
        assertEquals("请输入申请原因", toast());
        assertEquals(before, StandIn.server().state().array("legalAids").size());

        aid = openFromMine();
        // Reopening starts a fresh activity so the list loads again; the row is found by its 已处理
        // status text, and row climbs from that text view to its list item.
        StandIn.click(row(StandIn.text(aid.getWindow().getDecorView(), "已处理")));
        View detail = fragment(aid, LegalAidDetailFragment.class);
        StandIn.text(detail, "九月加班费未按规定计算。");
        StandIn.text(detail, "已与企业核实，加班费将在十月工资中补发。");
    }

    private static LegalAidActivity openFromMine() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.viv_legal_aid));
        return StandIn.next(LegalAidActivity.class);
    }

    /**
     * Returns the view of the first fragment of the given class, and fails the test with an
     * AssertionError when the activity holds none.
     */
    private static View fragment(LegalAidActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Takes the last element of legalAids, which the test treats as the application just sent.
     */
    private static JsonObject lastApplication() {
        JsonArray all = StandIn.server().state().array("legalAids");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs parents until the next one is the RecyclerView, so the returned view is the whole
        // item and a click on it selects the row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Reads the message from the toast's custom view (tv_content) rather than from a plain toast
     * text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
