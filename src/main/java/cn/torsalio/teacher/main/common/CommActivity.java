/*
 * Hosts one screen at a time by turning an Intent action string into a fragment. Each static
 * helper builds an Intent aimed at this class, sets one of the fixed action strings, optionally
 * attaches extras produced by the target fragment's own argument builder, and starts it. onCreate
 * reads the action back, walks a chain of string comparisons to pick the matching fragment, hands
 * the whole extras bundle to the fragments that take arguments, and adds that fragment as the
 * activity's content. An action string and its branch in onCreate must match character for
 * character, and a fragment gets arguments only if its branch calls setArguments.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel;
import cn.torsalio.teacher.main.course.CourseListFragment;
import cn.torsalio.teacher.main.course.GuideContentFragment;
import cn.torsalio.teacher.main.course.NoteListFragment;
import cn.torsalio.teacher.main.course.QuestionnaireFragment;
import cn.torsalio.teacher.main.course.WorkFragment;
import cn.torsalio.teacher.main.setting.AboutFragment;
import cn.torsalio.teacher.main.setting.AboutInfoFragment;
import cn.torsalio.teacher.main.setting.PasswordFragment;
import cn.torsalio.teacher.main.setting.TitleListFragment;
import cn.torsalio.teacher.main.setting.UserInfoFragment;
import cn.torsalio.teacher.main.home.BlogDetailFragment;
import cn.torsalio.teacher.main.home.BlogListFragment;
import cn.torsalio.teacher.main.home.LearningStatisticsFragment;
import cn.torsalio.teacher.main.home.SchoolReportFragment;
import cn.torsalio.teacher.main.home.SendBlogFragment;
import cn.torsalio.teacher.main.home.VideoDetailFragment;
import cn.torsalio.teacher.main.home.VideoListFragment;
import cn.torsalio.teacher.main.paper.NoticeDetailFragment;
import cn.torsalio.teacher.main.paper.NoticeListFragment;
import cn.torsalio.teacher.main.paper.PaperDetailFragment;
import cn.torsalio.teacher.main.paper.PaperListFragment;
import cn.torsalio.teacher.main.project.LoginFragment;
import cn.torsalio.teacher.main.project.ProjectListFragment;
import cn.torsalio.teacher.main.project.ProjectSelectFragment;
import cn.torsalio.teacher.ui.base.BaseActivity;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 一个通用的Activity
 * 
 */
public class CommActivity extends BaseActivity {

    /**
     * Starts the login screen with no extras; onCreate gives this one action its own soft keyboard
     * mode.
     */
    public static final void openLogin(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitylogin");
        context.startActivity(intent);
    }

    /**
     * Opens the password screen with no extras, so PasswordFragment is created without arguments.
     */
    public static final void openPassword(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitypassword");
        context.startActivity(intent);
    }

    public static final void openAbout(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityabout");
        context.startActivity(intent);
    }

    /**
     * The user and the modify flag are packed by UserInfoFragment.createArguments, and onCreate
     * passes that same bundle back to the fragment, so the fragment owns the keys on both ends.
     */
    public static final void openUserInfo(Context context, boolean modify,
                                          UserInfoResponseModel.User user) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityuserInfo");
        intent.putExtras(UserInfoFragment.createArguments(user, modify));
        context.startActivity(intent);
    }

    /**
     * Same pattern as openUserInfo: the drawer entry goes into extras through
     * WorkFragment.newArguments and comes back unchanged as the fragment's arguments.
     */
    public static final void openWorkInfo(Context context, ProjectModelResponseModel.DrawerList drawerList) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityworkInfo");
        intent.putExtras(WorkFragment.newArguments(drawerList));
        context.startActivity(intent);
    }

    /**
     * The classification list is packed by SendBlogFragment.newArguments; this activity forwards
     * the bundle untouched, so whatever that builder writes must be readable by the fragment
     * itself.
     */
    public static final void openSendBlog(Context context, ArrayList<ClassificationResponseModel> list) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitysend_blog");
        intent.putExtras(SendBlogFragment.newArguments(list));
        context.startActivity(intent);
    }
    /**
     * The notice item is written by NoticeDetailFragment.buildArguments, and the notice_content
     * branch forwards the bundle as arguments.
     */
    public static final void openNoticeContent(Context context, NoticeListResponseModel.NoticeItem data) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitynotice_content");
        intent.putExtras(NoticeDetailFragment.buildArguments(data));
        context.startActivity(intent);
    }

    public static final void openNoticeList(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitynotice_list");
        context.startActivity(intent);
    }

    /**
     * The list item and its position both travel in the bundle from
     * PaperDetailFragment.createArguments; neither is read here, only forwarded.
     */
    public static final void openPaperContent(Context context, PaperListResponseModel.NoticeItem data, int position) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitypaper_content");
        intent.putExtras(PaperDetailFragment.createArguments(data,position));
        context.startActivity(intent);
    }
    public static final void openPaperList(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitypaper_list");
        context.startActivity(intent);
    }

    /**
     * isEdit is packed by ProjectListFragment.newArguments and reaches the fragment through the
     * project_list branch.
     */
    public static final void openProjectList(Context context,boolean isEdit) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityproject_list");
        intent.putExtras(ProjectListFragment.newArguments(isEdit));
        context.startActivity(intent);
    }

    /**
     * Both the project model and the selected-project model go into one bundle built by
     * ProjectSelectFragment; the action is named class_list, but its branch in onCreate creates
     * ProjectSelectFragment.
     */
    public static final void openClassList(Context context, ProjectResponseModel projectModel, SelProjectResponseModel selProjectResponseModel) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityclass_list");
        intent.putExtras(ProjectSelectFragment.newArguments(projectModel, selProjectResponseModel));
        context.startActivity(intent);
    }

    /**
     * The drawer entry is packed by QuestionnaireFragment.createArgs; the same DrawerList type
     * also feeds the work, guide, course and note screens, each through its own fragment's
     * builder.
     */
    public static final void openQuestionInvestigation(Context context, ProjectModelResponseModel.DrawerList drawerItem) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityquestionInvestigation");
        intent.putExtras(QuestionnaireFragment.createArgs(drawerItem));
        context.startActivity(intent);
    }

    /**
     * Opens the blog list with no extras; its branch in onCreate does not call setArguments.
     */
    public static final void openBlogList(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityblog_list");
        context.startActivity(intent);
    }

    public static final void openGuideContent(Context context, ProjectModelResponseModel.DrawerList model) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityguide_content");
        intent.putExtras(GuideContentFragment.createArgs(model));
        context.startActivity(intent);
    }

    public static final void openCourseSelection(Context context, ProjectModelResponseModel.DrawerList drawerItem) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitycourse_sel");
        intent.putExtras(CourseListFragment.createArgs(drawerItem));
        context.startActivity(intent);
    }

    public static final void openNoteList(Context context, ProjectModelResponseModel.DrawerList selItem) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitynote_list");
        intent.putExtras(NoteListFragment.buildArguments(selItem));
        context.startActivity(intent);
    }

    /**
     * The video item is packed by VideoDetailFragment.createArguments and the video_content branch
     * forwards it.
     */
    public static final void openVideoContent(Context context, VideoListResponseModel.VideoItem videoItem) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityvideo_content");
        intent.putExtras(VideoDetailFragment.createArguments(videoItem));
        context.startActivity(intent);
    }

    /**
     * The blog entry is packed by BlogDetailFragment.buildArguments and forwarded by the
     * blog_content branch.
     */
    public static final void openBlogContent(Context context, BlogListResponseModel.LogList logList) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityblog_content");
        intent.putExtras(BlogDetailFragment.buildArguments(logList));
        context.startActivity(intent);
    }

    /**
     * Unlike the open helpers, this returns the Intent without starting it, so the caller decides
     * how and when to launch the title list screen.
     */
    public static final Intent createTitleListIntent(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitytitle_list");
        return intent;
    }

    /**
     * Picks a fragment from the action, then adds it only on a fresh start; when the system
     * recreates the activity, the fragment manager restores the earlier fragment and the one made
     * here is not added. Example: openPaperList sets the paper_list action, no earlier branch
     * matches, so PaperListFragment.newInstance() is chosen and added without arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment fragment = null;
        // The transaction is begun before the branch chain but committed only at the end, and only
        // when savedInstanceState is null.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        // Default for every screen: keyboard hidden on entry and the window resized when it
        // appears. The login branch below replaces this.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // TextUtils.equals compares by content and returns false for a null action, so a null
        // action matches no branch. The chain stops at the first match, so each action string
        // needs exactly one branch.
        if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitylogin")) {
            fragment = LoginFragment.newInstance();
            // For login this second setSoftInputMode replaces the first, so the window pans to
            // keep the focused field visible instead of resizing.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityabout")) {
            fragment = AboutFragment.newInstance();
        }else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitypassword")) {
            fragment = PasswordFragment.newInstance();
        }
        else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityuserInfo")) {
            // Branches whose helper attached extras pass getIntent().getExtras() straight into
            // setArguments; the fragment then reads the keys its own builder wrote.
            fragment = UserInfoFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityworkInfo")) {
            fragment = WorkFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitysend_blog")) {
            fragment = SendBlogFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitynotice_content")) {
            fragment = NoticeDetailFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityproject_list")) {
            fragment = ProjectListFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        }else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityclass_list")) {
            fragment = ProjectSelectFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitynotice_list")) {
            // Notice list, paper list, blog list, title list, video list, school report, learning
            // statistics, about and about info take no arguments, and their helpers attach no
            // extras.
            fragment = NoticeListFragment.newInstance();
        }else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitypaper_list")) {
            fragment = PaperListFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitypaper_content")) {
            fragment = PaperDetailFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityquestionInvestigation")) {
            fragment = QuestionnaireFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityguide_content")) {
            fragment = GuideContentFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitycourse_sel")) {
            fragment = CourseListFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityblog_list")) {
            fragment = BlogListFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitytitle_list")) {
            fragment = TitleListFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitynote_list")) {
            fragment = NoteListFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityvideo_list")) {
            fragment = VideoListFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityvideo_content")) {
            fragment = VideoDetailFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityblog_content")) {
            fragment = BlogDetailFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityschool_report")) {
            fragment = SchoolReportFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivitylearning_statistics")) {
            fragment = LearningStatisticsFragment.newInstance();
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityhtml")) {
            // The html action is not set by any helper in this class, so whoever builds that
            // Intent must attach the extras WebViewFragment reads, since the bundle is forwarded
            // as is.
            fragment = WebViewFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(intent.getAction(),
                "com.chemi.common.CommFragmentActivityabout_info")) {
            fragment = AboutInfoFragment.newInstance();
        }

        // The fragment goes into android.R.id.content, so no layout file is needed for this
        // activity. A recreated activity gets its fragment back from the saved state instead.
        if (savedInstanceState == null) {
            transaction.add(android.R.id.content, fragment);
            transaction.commit();
        }
    }


    /**
     * Follows the same pattern as the helpers above onCreate: no extras, only the video_list
     * action.
     */
    public static void openVideoList(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityvideo_list");
        context.startActivity(intent);
    }

    /**
     * The school report and learning statistics screens are chosen by the action alone and get no
     * arguments.
     */
    public static void openSchoolReport(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityschool_report");
        context.startActivity(intent);
    }

    public static void openLearningStatistics(Context context) {
        Intent intent = new Intent(context, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivitylearning_statistics");
        context.startActivity(intent);
    }

    /**
     * about_info is a separate action from about, and each maps to its own fragment in onCreate.
     */
    public static void openAboutInfo(Context context) {
        Intent intent = new Intent(context,CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityabout_info");
        context.startActivity(intent);
    }
}
