/*
 * Round-trips a chosen project and class through ProjectPrefs and pins down the order of
 * showErrorIfInvalid's checks. Incomplete user info is checked first, then an unpaid fee (the
 * server's message, or a default string if it is empty), then a pending evaluation. No toast is
 * shown when all checks pass. The saved choice is cleared after each test.
 */
package cn.torsalio.teacher.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        ProjectPrefs.clearProject(context);
    }

    /**
     * Saves project 7 with class 71, varying only editInfo, the fee, the fee message and the
     * needEvaluation text; changePassword is always true.
     */
    private void save(boolean editInfo, int fee, String feeMessage, String needEvaluation) {
        ProjectResponseModel project = new ProjectResponseModel();
        project.projectId = 7;
        project.projectCode = "P7";
        project.projectName = "Project seven";
        project.projectUrl = "http://p7.example";
        SelProjectResponseModel sel = new SelProjectResponseModel();
        sel.editInfo = editInfo;
        sel.changePassword = true;
        // needEvaluation is stored as text: "0" loads back as false, and "1" blocks with the check
        // message.
        sel.needEvaluation = needEvaluation;
        SelProjectResponseModel.ClassInfo classInfo = new SelProjectResponseModel.ClassInfo();
        classInfo.classId = 71;
        classInfo.subjectId = 72;
        classInfo.className = "Class one";
        classInfo.projectFee = fee;
        classInfo.feeMessage = feeMessage;
        // As the app does: the old choice is cleared before a new one is saved.
        ProjectPrefs.clearProject(context);
        ProjectPrefs.saveProject(context, project, sel, classInfo);
    }

    @Test
    public void savedProjectAndClassLoadBack() {
        // A fee of 0 means the class is paid.
        save(true, 0, "", "0");
        ProjectPrefs prefs = ProjectPrefs.loadProject(context);
        assertEquals(7, prefs.projectId);
        assertEquals("P7", prefs.projectCode);
        assertEquals("Project seven", prefs.projectName);
        assertEquals("http://p7.example", prefs.projectUrl);
        assertTrue(prefs.editInfo);
        assertTrue(prefs.changePassword);
        assertFalse(prefs.needEvaluation);
        assertEquals(71, prefs.classId);
        assertEquals(72, prefs.subjectId);
        assertEquals("Class one", prefs.className);
        assertEquals(0, prefs.classFee);
        ProjectPrefs.clearProject(context);
        // After clearProject there is nothing to load, so null comes back.
        assertNull(ProjectPrefs.loadProject(context));
    }

    private void assertBlockedWith(String toast) {
        // A true result means the user is blocked, and the reason has been shown as a toast.
        assertTrue(ProjectPrefs.showErrorIfInvalid(context));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incompleteUserInfoComesFirst() {
        // All three problems are present, yet the user-info message wins, so it is checked first.
        save(false, 1, "Pay first", "1");
        assertBlockedWith(context.getString(R.string.jj10_userinfo_error_userInfo));
    }

    @Test
    public void unpaidClassShowsTheServersMessageOrTheDefault() {
        save(true, 1, "Pay first", "1");
        assertBlockedWith("Pay first");
        // An empty fee message falls back to the app's default fee string.
        save(true, 1, "", "0");
        assertBlockedWith(context.getString(R.string.jj10_userinfo_error_fee));
    }

    @Test
    public void pendingEvaluationBlocks() {
        // Only the evaluation is pending, so its message shows.
        save(true, 0, "", "1");
        assertBlockedWith(context.getString(R.string.jj10_userinfo_error_check));
    }

    @Test
    public void nothingSavedBlocksAsIncompleteUserInfo() {
        // With nothing saved, evaluation counts as disabled and the user is blocked as if the user
        // info were incomplete.
        assertFalse(ProjectPrefs.isEvaluationEnabled(context));
        assertBlockedWith(context.getString(R.string.jj10_userinfo_error_userInfo));
    }

    @Test
    public void allClearPasses() {
        save(true, 0, "", "0");
        assertFalse(ProjectPrefs.showErrorIfInvalid(context));
        assertNull(ShadowToast.getLatestToast());
    }
}
