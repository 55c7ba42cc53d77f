/*
 * Checks the report card screen for three values of the server's status field. Status 1 shows the
 * qualified label, 0 the unqualified one, and 2 leaves the status blank. report() writes the
 * status into the kept report before opening the screen, so each test chooses what the server
 * returns.
 */
package cn.torsalio.teacher.main.home;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import cn.torsalio.teacher.R;

import org.junit.Test;

public class SchoolReportFragmentTest extends HomeTest {

    /**
     * Sets the status under the server state's lock, and signs in and loads the learning tab only
     * on the first call, so a second call in one test taps the same grid.
     */
    private SchoolReportFragment report(String status) throws Exception {
        synchronized (server.state()) {
            server.state().getAsJsonObject("reports").getAsJsonObject("1001").addProperty("status", status);
        }
        if (tab == null) {
            tab = learningTab(true);
        }
        clickRow((AbsListView) tab.getView().findViewById(R.id.jj_learning_gridview), "成绩单");
        SchoolReportFragment report = next();
        // The wait is for the status row to exist, not to be non-blank: for status 2 values
        // returns one empty string, which still ends the wait.
        idleUntil(() -> !value(report, R.string.jj10_school_report_status).isEmpty());
        return report;
    }

    private static java.util.List<String> value(SchoolReportFragment report, int title) {
        return values(report, report.getString(title));
    }

    @Test
    public void reportShowsTheScoresAndTheQualifiedStatus() throws Exception {
        SchoolReportFragment report = report("1");
        assertEquals(singletonList("张明"), value(report, R.string.jj10_school_report_name));
        assertEquals(singletonList("小学语文一班"), value(report, R.string.jj10_school_report_class_name));
        assertEquals(singletonList("83.5"), value(report, R.string.jj10_school_report_sumscore));
        assertEquals(singletonList("5"), value(report, R.string.jj10_school_report_bonus_points));
        assertEquals(singletonList(report.getString(R.string.jj10_work_state_qualified)),
                value(report, R.string.jj10_school_report_status));
        // The homework row's title joins the full-score label with 30, and its value is 26.
        assertEquals(singletonList("26"), values(report, "研修作业(" + report.getString(R.string.jj10_full_course) + "30)"));
    }

    @Test
    public void unqualifiedStatusIsNamedAndAnUnknownOneLeftBlank() throws Exception {
        SchoolReportFragment report = report("0");
        assertEquals(singletonList(report.getString(R.string.jj10_work_state_unqualified)),
                value(report, R.string.jj10_school_report_status));
        // The first report screen is torn down before the one for status 2 is opened, so only one
        // report screen is live.
        shown.pause().stop().destroy();
        assertEquals(singletonList(""), value(report("2"), R.string.jj10_school_report_status));
    }
}
