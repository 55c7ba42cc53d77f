/*
 * Fills in and submits the questionnaire of drawer 1105, checking the choices and typed texts
 * stored under key 1001 in the server's state. It also checks that a blank text answer is left
 * out, and that a reopened, already submitted questionnaire shows its choices checked and refuses
 * another submit.
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.torsalio.teacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuestionnaireFragmentTest extends CourseTabTest {

    private static View list(Activity screen) {
        return screen.findViewById(R.id.jj_question_investigation_list);
    }

    private Activity open() throws Exception {
        Activity screen = openDrawer(1105);
        // The option 一般 appears once the questions have loaded.
        idleUntil(() -> withText(list(screen), "一般") != null);
        return screen;
    }

    private static EditText answer(Activity screen) {
        // The text field is found from the question's label through their shared parent view.
        return (EditText) ((View) withText(list(screen), "1.您对本项目还有什么建议？").getParent())
                .findViewById(R.id.jj_question_investigation_edit);
    }

    private static void check(Activity screen, String option) {
        withText(list(screen), option).performClick();
    }

    private void submit(Activity screen) {
        screen.findViewById(R.id.jj_title_right_text).performClick();
    }

    @Test
    public void theAnswersCheckedAndTypedAreSentAndKept() throws Exception {
        Activity screen = open();
        assertTrue(withText(list(screen), "2.您对课程内容是否满意？") != null);
        assertTrue(withText(list(screen), "课例分析") instanceof CheckBox);
        assertTrue(withText(list(screen), "一般") instanceof RadioButton);
        // Five clicks give four stored choices: the two hour options share one radio question, so
        // the later replaces the earlier, while both checkboxes stay, stored as 3_31 and 3_33.
        check(screen, "少于2小时");
        check(screen, "2到5小时");
        check(screen, "一般");
        check(screen, "课例分析");
        check(screen, "同伴交流");
        answer(screen).setText("希望多一些课例");
        submit(screen);
        idleUntil(() -> app.getString(R.string.jj10_commit_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"1_12\",\"2_22\",\"3_31\",\"3_33\"]", state(1105, "questionnaire", "answers", "1001", "choices"));
        // The typed answer is stored under key 4.
        assertEquals("{\"4\":\"希望多一些课例\"}", state(1105, "questionnaire", "answers", "1001", "texts"));
    }

    @Test
    public void aBlankAnswerIsLeftOutAndASubmittedQuestionnaireIsClosed() throws Exception {
        Activity screen = open();
        check(screen, "专家讲座");
        answer(screen).setText("");
        submit(screen);
        idleUntil(() -> app.getString(R.string.jj10_commit_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"3_32\"]", state(1105, "questionnaire", "answers", "1001", "choices"));
        // An empty text answer sends no entry, so texts is an empty object.
        assertEquals("{}", state(1105, "questionnaire", "answers", "1001", "texts"));

        screen.finish();
        // Rebuilt from the same intent, the screen loads the saved answers, so the earlier choice
        // comes back checked and submitting again is refused.
        Activity again = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
        idleUntil(() -> withText(list(again), "专家讲座") != null);
        assertTrue(((CompoundButton) withText(list(again), "专家讲座")).isChecked());
        submit(again);
        assertEquals(app.getString(R.string.jj10_questionInvestigation_over), ShadowToast.getTextOfLatestToast());
    }
}
