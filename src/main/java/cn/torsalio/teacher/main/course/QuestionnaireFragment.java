/*
 * Loads a questionnaire for one drawer entry, builds its questions as views and sends the answers
 * back. onActivityCreated sets up the toolbar and starts the request; QuestionListCallback passes
 * the reply to showQuestionnaire, which keeps it in investigation and appends a radio section, a
 * check section and an open question section to questionList. QuestionViewHolder builds the option
 * and answer views from the QuestionItem objects, and submitQuestionnaire later reads those items'
 * status and answer fields to fill the submit request. SubmitClickListener calls
 * submitQuestionnaire only once investigation holds a questionnaire.
 */
package cn.torsalio.teacher.main.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.QuestionInvestigationRequestModel;
import cn.torsalio.teacher.api.request.model.SubmitQuestionInvestigationListRequestModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 问卷调查问卷页面。
 */
public class QuestionnaireFragment extends BaseFragment {

    /**
     * Key under which createArgs stores the drawer and onCreate reads it back; both must use this
     * same value.
     */
    private static final String ARG_DRAWER = CourseListFragment.class.getName();

    private ProjectModelResponseModel.DrawerList drawer;
    private PageLayout toolbarHelper;
    private ViewGroup questionList;

    /**
     * The loaded response, set only by showQuestionnaire when it has a questionnaire; it is null
     * until then, which SubmitClickListener checks before submitting.
     */
    QuestionInvestigationResponseModel investigation;//数据

    public QuestionnaireFragment() {
        super();
    }

    public static QuestionnaireFragment newInstance() {
        return new QuestionnaireFragment();
    }

    public static Bundle createArgs(ProjectModelResponseModel.DrawerList drawer) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DRAWER, drawer);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // drawer comes from the arguments CommActivity hands in. loadQuestionnaire reads
        // drawer.drawerId without a check, so a null drawer fails there.
        if (getArguments() != null) {
            drawer = (ProjectModelResponseModel.DrawerList) getArguments().get(ARG_DRAWER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        toolbarHelper = PageLayout.create(baseActivity, inflater, container);
        View root = inflater.inflate(R.layout.jj_question_investigation_fragment, container, false);
        questionList = (ViewGroup) root.findViewById(R.id.jj_question_investigation_list);
        toolbarHelper.setContent(root);
        return toolbarHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarHelper.showLeftIcon();
        toolbarHelper.setTitleCenterText(R.string.jj10_questionInvestigation, null);
        toolbarHelper.setTitleRightText(R.string.jj10_commit, new SubmitClickListener(this));
        // The request is sent on each activity creation; the reply arrives later through
        // QuestionListCallback.
        loadQuestionnaire();
    }

    /**
     * Sections are appended in the order radio, multi, question, and no views are removed first,
     * so each call adds after whatever questionList already holds. A response without a
     * questionnaire is dropped and investigation keeps its previous value.
     */
    void showQuestionnaire(QuestionInvestigationResponseModel response) {
        if (response != null && response.questionnaire != null) {
            investigation = response;
            LayoutInflater inflater = LayoutInflater.from(baseActivity);
            showRadioGroups(response.questionnaire.radio, inflater);
            showCheckGroups(response.questionnaire.multi, inflater);
            showQuestionItems(response.questionnaire.question, inflater);
        }
    }

    /**
     * Handles the multi map: non-empty groups are numbered from 1 in key iteration order, skipping
     * null or empty groups, and each is built by addRadioGroup, which adds check options. Example:
     * groups of sizes 2, 0 and 3 become groups 1 and 2.
     */
    private void showCheckGroups(Map<Long, ArrayList<QuestionInvestigationResponseModel.QuestionItem>> check,
                                 LayoutInflater inflater) {
        if (check != null && check.size() != 0) {
            Set<Long> keys = check.keySet();
            addSectionBar(R.string.jj10_questionInvestigation_check, inflater);
            int groupNo = 0; //用于记录组的编号
            for (Long key : keys) {
                ArrayList<QuestionInvestigationResponseModel.QuestionItem> group = check.get(key);
                if (group != null && group.size() != 0) {
                    groupNo++;
                    addRadioGroup(groupNo, key, group, inflater);
                }
            }
        }
    }

    /**
     * Handles the radio map the same way but through addCheckGroup, which adds radio options; its
     * numbering starts again at 1, apart from the multi section.
     */
    private void showRadioGroups(Map<Long, ArrayList<QuestionInvestigationResponseModel.QuestionItem>> radio,
                                 LayoutInflater inflater) {
        if (radio != null && radio.size() != 0) {
            addSectionBar(R.string.jj10_questionInvestigation_radio, inflater);
            Set<Long> keys = radio.keySet();
            int groupNum = 0;//记录组编号
            for (Long key : keys) {
                ArrayList<QuestionInvestigationResponseModel.QuestionItem> radios = radio.get(key);
                if (radios != null && radios.size() != 0) {
                    groupNum++;
                    addCheckGroup(groupNum, key, radios, inflater);
                }
            }
        }
    }

    /**
     * Open questions are numbered by list position, with null entries counted, so a list of a,
     * null and b is shown as 1.a and 3.b.
     */
    private void showQuestionItems(ArrayList<QuestionInvestigationResponseModel.QuestionItem> question,
                                   LayoutInflater inflater) {
        if (question != null && question.size() != 0) {
            addSectionBar(R.string.jj10_questionInvestigation_ask, inflater);
            for (int i = 0; i < question.size(); i++) {
                QuestionInvestigationResponseModel.QuestionItem item = question.get(i);
                if (item != null) {
                    addQuestionItem(i + 1, item, inflater);
                }
            }
        }
    }

    /**
     * Inflates a header row with the given text and appends it to questionList; each section adds
     * one only when it has data.
     */
    private void addSectionBar(int textRes, LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.jj_question_investigation_bar, questionList, false);
        TextView sectionBar = (TextView) root.findViewById(R.id.jj_question_investigation_bar);
        sectionBar.setText(textRes);
        questionList.addView(root);
    }

    /**
     * The row is attached to questionList before QuestionViewHolder binds it; the title is the
     * index, a dot and the theme text, for example index 2 gives 2. followed by the theme.
     */
    private void addQuestionItem(int index, QuestionInvestigationResponseModel.QuestionItem item,
                                 LayoutInflater inflater) {
        View itemRoot = inflater.inflate(R.layout.jj_question_investigation_item,
                questionList, false);
        questionList.addView(itemRoot);
        QuestionViewHolder itemHolder = new QuestionViewHolder(this, itemRoot);
        itemHolder.setTitle(new StringBuffer().append(index).append(".").
                append(item.themeContent).toString());
        itemHolder.bindAnswer(item);
    }

    /**
     * Builds one row for a group sharing themeId: the title comes from the first non-null item, so
     * a group of only nulls gets a row with no title, and every non-null item becomes a radio
     * option given that themeId.
     */
    private void addCheckGroup(int index, long themeId,
                               ArrayList<QuestionInvestigationResponseModel.QuestionItem> questions,
                               LayoutInflater inflater) {
        View itemRoot = inflater.inflate(R.layout.jj_question_investigation_item,
                questionList, false);
        questionList.addView(itemRoot);
        QuestionViewHolder itemHolder = new QuestionViewHolder(this, itemRoot);

        boolean setted = false; //用于标记是否设置过标题
        //依次填充进Item
        for (int i = 0; i < questions.size(); i++) {
            QuestionInvestigationResponseModel.QuestionItem item = questions.get(i);
            if (item != null) {
                //没有设置过标题就进行设置
                if (!setted) {
                    itemHolder.setTitle(new StringBuffer().
                            append(index).append(".").append(item.themeContent).toString());
                    setted = true;
                }
                itemHolder.addRadioOption(themeId, item);
            }
        }
    }

    /**
     * Same as addCheckGroup, except that each non-null item becomes a check option.
     */
    private void addRadioGroup(int index, long themeId,
                               ArrayList<QuestionInvestigationResponseModel.QuestionItem> questions,
                               LayoutInflater inflater) {
        View itemRoot = inflater.inflate(R.layout.jj_question_investigation_item,
                questionList, false);
        questionList.addView(itemRoot);
        QuestionViewHolder itemHolder = new QuestionViewHolder(this, itemRoot);
        boolean setted = false; //用于标记是否设置过标题
        //依次填充进Item
        for (int i = 0; i < questions.size(); i++) {
            QuestionInvestigationResponseModel.QuestionItem item = questions.get(i);
            if (item != null) {
                //没有设置过标题就进行设置
                if (!setted) {
                    itemHolder.setTitle(new StringBuffer().
                            append(index).append(".").append(item.themeContent).toString());
                    setted = true;
                }
                itemHolder.addCheckOption(themeId, item);
            }
        }
    }

    /**
     * Asks for the questionnaire of the stored user, project, subject and class and the drawer id,
     * sending the login token to a Retrofit instance built for the project's base URL, with a
     * progress dialog shown meanwhile.
     */
    private void loadQuestionnaire() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<QuestionInvestigationRequestModel> request = new BaseRequestModel<>();
        QuestionInvestigationRequestModel questionRequest =
                new QuestionInvestigationRequestModel(userPrefs.userId, projectPrefs.projectId,
                        projectPrefs.subjectId, drawer.drawerId, projectPrefs.classId);
        request.token = userPrefs.token;
        request.data = questionRequest;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).
                getQuestionInvestigationList(request).enqueue(new QuestionListCallback(this, baseActivity));
    }

    /**
     * Needs investigation with a questionnaire, which SubmitClickListener checks before calling.
     * The questionnaire id goes into the request, the answer lists are filled from the loaded
     * items, and SubmitCallback handles the reply.
     */
    final void submitQuestionnaire() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SubmitQuestionInvestigationListRequestModel> request =
                new BaseRequestModel<>();
        SubmitQuestionInvestigationListRequestModel submitRequest =
                new SubmitQuestionInvestigationListRequestModel(userPrefs.userId,
                        projectPrefs.projectId, projectPrefs.subjectId, drawer.drawerId,
                        investigation.questionnaire.id);
        fillSubmitModel(submitRequest);
        request.token = userPrefs.token;
        request.data = submitRequest;
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        ApiClient.getInstance().createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl)).
                submitQuestionInvestigationList(request).enqueue(new SubmitCallback(this, baseActivity));
    }

    /**
     * Collects radio choices, check choices and written answers from investigation, in the same
     * order as the sections on screen.
     */
    private void fillSubmitModel(SubmitQuestionInvestigationListRequestModel model) {
        if (investigation.questionnaire != null) {
            fillRadioIds(model);
            fillCheckIds(model);
            fillAnswers(model);
        }
    }

    /**
     * Each non-null item with status 1 adds a themeId_choiceId string, for example themeId 12 and
     * choiceId 5 give 12_5; groups are walked in map key order and items with any other status are
     * left out.
     */
    private void fillRadioIds(SubmitQuestionInvestigationListRequestModel model) {
        Map<Long, ArrayList<QuestionInvestigationResponseModel.QuestionItem>> radio =
                investigation.questionnaire.radio;
        if (radio != null) {
            Set<Long> keys = radio.keySet();
            for (Long key : keys) {
                ArrayList<QuestionInvestigationResponseModel.QuestionItem> items = radio.get(key);
                if (items != null && items.size() != 0) {
                    for (QuestionInvestigationResponseModel.QuestionItem item : items) {
                        if (item != null && item.status == 1) {
                            model.radioIds.add(item.themeId + "_" + item.choiceId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule as fillRadioIds over the multi map, so several items of one group can each add an
     * entry.
     */
    private void fillCheckIds(SubmitQuestionInvestigationListRequestModel model) {
        Map<Long, ArrayList<QuestionInvestigationResponseModel.QuestionItem>> multi =
                investigation.questionnaire.multi;
        if (multi != null) {
            Set<Long> keys = multi.keySet();
            for (Long key : keys) {
                ArrayList<QuestionInvestigationResponseModel.QuestionItem> items = multi.get(key);
                if (items != null && items.size() != 0) {
                    for (QuestionInvestigationResponseModel.QuestionItem item : items) {
                        if (item != null && item.status == 1) {
                            model.checkboxIds.add(item.themeId+"_"+item.choiceId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills two parallel lists: for each question with a non-empty answer, its themeId and its
     * answer are appended together, so the same index in answerContentIds and answerContent
     * belongs to one question; blank answers add to neither.
     */
    private void fillAnswers(SubmitQuestionInvestigationListRequestModel model) {
        ArrayList<QuestionInvestigationResponseModel.QuestionItem> questions =
                investigation.questionnaire.question;
        if (questions != null) {
            for (QuestionInvestigationResponseModel.QuestionItem item : questions) {
                if (item != null && !TextUtils.isEmpty(item.answer)) {
                    model.answerContentIds.add(item.themeId);
                    model.answerContent.add(item.answer);
                }
            }
        }
    }
}
