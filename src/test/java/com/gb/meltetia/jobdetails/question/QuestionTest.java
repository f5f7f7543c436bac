/*
 * Walks a job's question screens. The details show a question summary, and the all link opens
 * QuestionActivity. Tapping a row puts a new fragment on top, so top() is called after each step
 * to reach the questions list, then a question's answers, then an answer's comments. post fills
 * that screen's et_content field and taps its send button, and the server's jobQuestions count
 * shows which posts were stored.
 */
package com.gb.meltetia.jobdetails.question;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job's questions: the summary on its details, the list and asking, a question's answers, an answer's comments. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Test
    public void askAnswerAndCommentFromTheJobsDetails() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        JobDetailsActivity.start(main, "J1001", "E2001");
        JobDetailsActivity details = StandIn.next(JobDetailsActivity.class);
        StandIn.text(details.findViewById(R.id.rv_ask), "宿舍几个人一间？有空调吗？");

        StandIn.click(details.findViewById(R.id.tv_all));
        QuestionActivity questions = StandIn.next(QuestionActivity.class);
        // The count is taken before asking so the checks after the two posts can compare against
        // it.
        int asked = StandIn.server().state().array("jobQuestions").size();
        View list = top(questions);
        post(list, R.id.btn_ask, "几点？");
        // The short question is not stored; the longer one that follows adds exactly one.
        assertEquals(asked, StandIn.server().state().array("jobQuestions").size());
        post(list, R.id.btn_ask, "每天工作几个小时？");
        StandIn.text(list, "问: 每天工作几个小时？");
        assertEquals(asked + 1, StandIn.server().state().array("jobQuestions").size());

        StandIn.click(row(StandIn.text(list, "问: 宿舍几个人一间？有空调吗？")));
        View answers = top(questions);
        StandIn.text(answers, "六人一间，有空调和热水器。");
        post(answers, R.id.btn_commit, "有空调，还有独立卫生间。");
        StandIn.text(answers, "有空调，还有独立卫生间。");

        // The tap goes to the comment-count block inside the answer's row, not to the row itself,
        // to open the comments.
        StandIn.click(row(StandIn.text(answers, "六人一间，有空调和热水器。")).findViewById(R.id.lin_item_questionDetail_commentNumber));
        View comments = top(questions);
        StandIn.text(comments, "谢谢，了解了。");
        post(comments, R.id.btn_commit, "宿舍离厂区远吗？");
        StandIn.text(comments, "宿舍离厂区远吗？");
        // The answers view, still held by its fragment, now shows a count of 2: the seeded comment
        // plus the one just posted.
        StandIn.text(answers, "2");
    }

    private static void post(View screen, int button, String text) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        StandIn.click(screen.findViewById(button));
    }

    /** The view of the fragment shown on top. */
    private static View top(QuestionActivity activity) {
        View top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment in getFragments that has a created view and treats it as the
            // one on top; returns null if none has a view.
            top = fragment.getView() != null ? fragment.getView() : top;
        }
        return top;
    }

    private static View row(View view) {
        // Same climb as in JobDetailsTest: the view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
