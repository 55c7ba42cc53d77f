// Stand-in for the teacher-training platform server, which cannot be had: the course tab's
// modules and drawers, guides, course selection, study time, notes, homework and questionnaires.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Courses {
    private static final String[] DRAWER_FIELDS = {"drawerId", "drawerName", "promptMsg", "type", "isLocked",
            "url", "choiceCourseId", "courseId", "maxLearnTime"};

    void addRoutes(Map<String, Route> routes) {
        routes.put("project/getModularList", this::modules);
        routes.put("guide/getGuide", this::guide);
        routes.put("course/getCourseList", this::courseList);
        routes.put("course/selCourse", this::selectCourses);
        routes.put("course/studentDrawerRecord", this::drawerRecord);
        routes.put("project/update/time", this::updateTime);
        routes.put("project/update/note", this::saveNote);
        routes.put("project/getNotes", this::notes);
        routes.put("work/workInfo", this::workInfo);
        routes.put("work/update", this::updateWork);
        routes.put("getQuestionInvestigationList", this::questionnaire);
        routes.put("submitQuestionInvestigationList", this::submitQuestionnaire);
    }

    /** The drawer named by the request's drawerId, if it has the given part (guide, homework, ...). */
    private static JsonObject part(Call call, String key) {
        JsonObject drawer = Data.drawer(call.state, call.lng("drawerId"));
        return drawer != null && Json.isSet(drawer, key) ? drawer.getAsJsonObject(key) : null;
    }

    private Reply modules(Call call) {
        JsonObject project = Data.project(call.state, call.lng("projectId"));
        if (project == null) {
            return Reply.fail(404, "项目不存在");
        }
        JsonArray modules = Json.arr(project, "modules");
        JsonObject module = Json.find(modules, "id", call.lng("moduleId"));
        if (module == null) {
            module = Json.find(modules, "id", Json.lng(project, "defaultModuleId", 0));
        }
        if (module == null && modules.size() > 0) {
            module = modules.get(0).getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        JsonArray moduleList = new JsonArray();
        for (JsonElement e : modules) {
            moduleList.add(Json.pick(e.getAsJsonObject(), "id", "moduleName"));
        }
        JsonArray drawers = new JsonArray();
        if (module != null) {
            for (JsonElement e : Json.arr(module, "drawers")) {
                JsonObject item = Json.pick(e.getAsJsonObject(), DRAWER_FIELDS);
                item.addProperty("learnTime", Data.studyTime(call.state, call.userId, Json.lng(item, "drawerId", 0)));
                drawers.add(item);
            }
            data.addProperty("moduleId", Json.lng(module, "id", 0));
            data.addProperty("moduleName", Json.str(module, "moduleName"));
        }
        data.add("moduleList", moduleList);
        data.add("drawerList", drawers);
        return Reply.ok(data);
    }

    private Reply guide(Call call) {
        JsonObject guide = part(call, "guide");
        if (guide == null) {
            return Reply.fail(404, "指南不存在");
        }
        JsonObject data = Json.pick(guide, "title", "content");
        data.addProperty("id", call.lng("drawerId"));
        return Reply.ok(data);
    }

    private Reply courseList(Call call) {
        JsonObject rules = part(call, "courseList");
        if (rules == null) {
            return Reply.fail(404, "选课信息不存在");
        }
        JsonObject data = Json.pick(rules, "courseRule", "type", "allowNumber", "minPeriod", "maxPeriod");
        JsonArray chosen = Json.arr(Json.obj(rules, "chosen"), call.userKey());
        JsonArray courses = new JsonArray();
        for (JsonElement e : Json.arr(rules, "courses")) {
            JsonObject course = e.getAsJsonObject();
            long courseId = Json.lng(course, "courseId", 0);
            JsonObject item = Json.pick(course, "courseId", "courseName", "periodNumber", "courseSummary");
            item.addProperty("isChoose", Json.hasId(chosen, courseId) ? "y" : "n");
            item.addProperty("cumulativeTime", Json.lng(course, "cumulativeTime", 0)
                    + Data.courseTime(call.state, call.userId, courseId));
            courses.add(item);
        }
        data.add("courseArray", courses);
        return Reply.ok(data);
    }

    /** Checks the drawer's rule as the app does, and keeps that a studied course stays chosen. */
    private Reply selectCourses(Call call) {
        JsonObject rules = part(call, "courseList");
        if (rules == null) {
            return Reply.fail(404, "选课信息不存在");
        }
        JsonArray courses = Json.arr(rules, "courses");
        Set<Long> ids = new HashSet<>();
        int periods = 0;
        for (JsonElement e : Json.arr(call.data, "courseIds")) {
            JsonObject course = Json.find(courses, "courseId", e.getAsLong());
            if (course == null) {
                return Reply.fail(400, "课程不存在：" + e.getAsString());
            }
            if (ids.add(e.getAsLong())) {
                periods += Json.integer(course, "periodNumber", 0);
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail(400, "请至少选择一门课程");
        }
        String type = Json.str(rules, "type");
        if (type.equals("0") && ids.size() > Json.integer(rules, "allowNumber", 0)) {
            return Reply.fail(400, "选课数量超过限制");
        }
        if (type.equals("1") && (periods < Json.integer(rules, "minPeriod", 0)
                || periods > Json.integer(rules, "maxPeriod", 0))) {
            return Reply.fail(400, "所选课程学时不在规定范围内");
        }
        JsonObject chosen = Json.obj(rules, "chosen");
        for (JsonElement e : Json.arr(chosen, call.userKey())) {
            long courseId = e.getAsLong();
            if (!ids.contains(courseId) && Data.courseTime(call.state, call.userId, courseId) > 0) {
                return Reply.fail(400, "已学习的课程不能退选");
            }
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : courses) {
            long courseId = Json.lng(e.getAsJsonObject(), "courseId", 0);
            if (ids.contains(courseId)) {
                saved.add(new JsonPrimitive(courseId));
            }
        }
        chosen.add(call.userKey(), saved);
        return Reply.ok(new JsonObject(), "选课成功");
    }

    private Reply drawerRecord(Call call) {
        long drawerId = call.lng("drawerId");
        if (Data.drawer(call.state, drawerId) == null) {
            return Reply.fail(404, "课程不存在");
        }
        Json.addId(Json.arr(Json.obj(call.state, "drawerRecords"), call.userKey()), drawerId);
        JsonObject data = new JsonObject();
        data.addProperty("code", Reply.OK);
        return Reply.ok(data);
    }

    /** Adds the reported minutes; past the drawer's limit (maxLearnTime, 0 = none) answers 402. */
    private Reply updateTime(Call call) {
        long drawerId = call.lng("drawerId");
        JsonObject drawer = Data.drawer(call.state, drawerId);
        if (drawer == null) {
            return Reply.fail(404, "课程不存在");
        }
        long minutes = call.lng("time");
        if (minutes <= 0) {
            return Reply.fail(400, "学习时间无效");
        }
        long limit = Json.lng(drawer, "maxLearnTime", 0);
        long learned = Data.studyTime(call.state, call.userId, drawerId);
        JsonObject perUser = Json.obj(Json.obj(call.state, "studyTime"), call.userKey());
        if (limit > 0 && learned + minutes > limit) {
            perUser.addProperty(String.valueOf(drawerId), limit);
            return Reply.fail(402, "本课程学习时间已达上限" + limit + "分钟");
        }
        perUser.addProperty(String.valueOf(drawerId), learned + minutes);
        return Reply.ok(new JsonObject(), "已记录学习时间" + minutes + "分钟，累计" + (learned + minutes) + "分钟");
    }

    /** Without noteId: a new note on the drawer's page; with noteId: an edit of that note. */
    private Reply saveNote(Call call) {
        String content = call.str("content");
        if (content.trim().isEmpty()) {
            return Reply.fail(400, "笔记内容不能为空");
        }
        JsonArray notes = Json.arr(call.state, "notes");
        if (Json.isSet(call.data, "noteId")) {
            JsonObject note = Json.find(notes, "noteId", call.lng("noteId"));
            if (note == null || Json.lng(note, "userId", 0) != call.userId) {
                return Reply.fail(404, "笔记不存在");
            }
            note.addProperty("noteContent", content);
            JsonObject data = new JsonObject();
            data.addProperty("result", 1);
            return Reply.ok(data, "笔记已修改");
        }
        JsonObject drawer = Data.drawerWhere(call.state, "url", call.str("url"));
        if (drawer == null && call.lng("studentCourseId") != 0) {
            drawer = Data.drawerWhere(call.state, "choiceCourseId", call.str("studentCourseId"));
        }
        if (drawer == null) {
            return Reply.fail(404, "课程不存在");
        }
        JsonObject note = new JsonObject();
        note.addProperty("noteId", Json.nextId(notes, "noteId"));
        note.addProperty("userId", call.userId);
        note.addProperty("courseId", Json.lng(drawer, "courseId", 0));
        note.addProperty("url", Json.str(drawer, "url"));
        note.addProperty("courseName", Json.str(drawer, "drawerName"));
        note.addProperty("noteContent", content);
        note.addProperty("createTime", Json.now());
        Json.prepend(call.state, "notes", note);
        return Reply.ok(new JsonObject(), "笔记已保存");
    }

    /** The user's notes on the page (url), or on the course when no url is sent. */
    private Reply notes(Call call) {
        String url = call.str("url");
        long courseId = call.lng("courseId");
        JsonArray mine = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "notes")) {
            JsonObject note = e.getAsJsonObject();
            boolean sameCourse = url.isEmpty() ? Json.lng(note, "courseId", 0) == courseId
                    : url.equals(Json.str(note, "url"));
            if (Json.lng(note, "userId", 0) == call.userId && sameCourse) {
                mine.add(Json.pick(note, "noteId", "courseName", "noteContent", "createTime"));
            }
        }
        return Reply.ok(Json.page(mine, call.integer("pageNo", 1), call.integer("pageSize", Json.DEFAULT_PAGE_SIZE),
                "notes", "totalSize"));
    }

    private static JsonObject answerOf(JsonObject homework, Call call) {
        JsonObject answers = Json.obj(homework, "answers");
        if (!Json.isSet(answers, call.userKey())) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("state", 0);
            fresh.addProperty("workContent", "");
            fresh.addProperty("results", "");
            fresh.addProperty("readTime", "");
            fresh.addProperty("readPeople", "");
            fresh.add("studentAttachmentList", new JsonArray());
            answers.add(call.userKey(), fresh);
        }
        return answers.getAsJsonObject(call.userKey());
    }

    private Reply workInfo(Call call) {
        JsonObject homework = part(call, "homework");
        if (homework == null) {
            return Reply.fail(404, "作业不存在");
        }
        JsonObject data = Json.pick(homework, "homeworkTitle", "creatorName", "createDate", "issueRange", "endDate",
                "isResubmit", "homeworkContent", "needVideo", "needAnnex", "isHasVideo", "enclosureList");
        JsonObject answer = answerOf(homework, call);
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            data.add(entry.getKey(), Json.copy(entry.getValue()));
        }
        data.addProperty("isDraft", Json.integer(answer, "state", 0) == 0 && !Json.str(answer, "workContent").isEmpty());
        return Reply.ok(data);
    }

    /** isDraft keeps state 0 and the text; a final submit moves to state 1. Success: data.result 1. */
    private Reply updateWork(Call call) {
        JsonObject homework = part(call, "homework");
        if (homework == null) {
            return Reply.fail(404, "作业不存在");
        }
        JsonObject answer = answerOf(homework, call);
        int state = Json.integer(answer, "state", 0);
        boolean draft = Json.bool(call.data, "isDraft");
        if (draft && state != 0) {
            return Reply.fail(403, "作业已提交，不能保存草稿");
        }
        if (!draft && (state == 2 || (state == 3 && !Json.bool(homework, "isResubmit")))) {
            return Reply.fail(403, "作业已批阅，不能再提交");
        }
        if (!draft && call.str("workContent").trim().isEmpty()) {
            return Reply.fail(400, "作业内容不能为空");
        }
        answer.addProperty("workContent", call.str("workContent"));
        if (!draft) {
            answer.addProperty("state", 1);
            answer.addProperty("results", "");
            answer.addProperty("readTime", "");
            answer.addProperty("readPeople", "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", 1);
        return Reply.ok(data, draft ? "草稿已保存" : "作业已提交");
    }

    private Reply questionnaire(Call call) {
        JsonObject questionnaire = part(call, "questionnaire");
        if (questionnaire == null) {
            return Reply.fail(404, "问卷不存在");
        }
        JsonObject answer = Json.isSet(Json.obj(questionnaire, "answers"), call.userKey())
                ? questionnaire.getAsJsonObject("answers").getAsJsonObject(call.userKey()) : null;
        JsonArray picked = answer == null ? new JsonArray() : Json.arr(answer, "choices");
        JsonObject texts = answer == null ? new JsonObject() : Json.obj(answer, "texts");
        JsonObject radio = new JsonObject();
        JsonObject multi = new JsonObject();
        JsonArray question = new JsonArray();
        for (JsonElement e : Json.arr(questionnaire, "themes")) {
            JsonObject theme = e.getAsJsonObject();
            String themeId = Json.str(theme, "themeId");
            String kind = Json.str(theme, "kind");
            if (kind.equals("text")) {
                JsonObject item = Json.pick(theme, "themeId", "themeContent");
                item.addProperty("choiceId", 0);
                item.addProperty("optionContent", "");
                item.addProperty("status", 0);
                item.addProperty("answer", Json.str(texts, themeId));
                question.add(item);
                continue;
            }
            JsonArray group = new JsonArray();
            for (JsonElement c : Json.arr(theme, "choices")) {
                JsonObject item = Json.pick(theme, "themeId", "themeContent");
                item.addProperty("choiceId", Json.lng(c.getAsJsonObject(), "choiceId", 0));
                item.addProperty("optionContent", Json.str(c.getAsJsonObject(), "optionContent"));
                String key = themeId + "_" + Json.str(c.getAsJsonObject(), "choiceId");
                item.addProperty("status", picked.contains(new JsonPrimitive(key)) ? 1 : 0);
                item.addProperty("answer", "");
                group.add(item);
            }
            (kind.equals("multi") ? multi : radio).add(themeId, group);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", Json.lng(questionnaire, "id", 0));
        body.addProperty("status", answer == null ? 0 : 1);
        body.add("radio", radio);
        body.add("multi", multi);
        body.add("question", question);
        JsonObject data = new JsonObject();
        data.add("questionnaire", body);
        return Reply.ok(data);
    }

    /** Keeps the chosen "themeId_choiceId" keys and the text answers; the questionnaire then closes. */
    private Reply submitQuestionnaire(Call call) {
        JsonObject questionnaire = part(call, "questionnaire");
        if (questionnaire == null || Json.lng(questionnaire, "id", 0) != call.lng("questionnaireId")) {
            return Reply.fail(404, "问卷不存在");
        }
        JsonObject answers = Json.obj(questionnaire, "answers");
        if (Json.isSet(answers, call.userKey())) {
            return Reply.fail(403, "问卷已提交");
        }
        JsonArray themes = Json.arr(questionnaire, "themes");
        JsonArray choices = new JsonArray();
        Set<String> radioThemes = new HashSet<>();
        String[][] kinds = {{"radioIds", "radio"}, {"checkboxIds", "multi"}};
        for (String[] kind : kinds) {
            for (JsonElement e : Json.arr(call.data, kind[0])) {
                String key = e.getAsString();
                String[] ids = key.split("_");
                JsonObject theme = ids.length == 2 ? Json.find(themes, "themeId", parse(ids[0])) : null;
                if (theme == null || !Json.str(theme, "kind").equals(kind[1])
                        || Json.find(Json.arr(theme, "choices"), "choiceId", parse(ids[1])) == null) {
                    return Reply.fail(400, "选项不存在：" + key);
                }
                if (kind[1].equals("radio") && !radioThemes.add(ids[0])) {
                    return Reply.fail(400, "单选题只能选一项");
                }
                choices.add(new JsonPrimitive(key));
            }
        }
        JsonArray contents = Json.arr(call.data, "answerContent");
        JsonArray contentIds = Json.arr(call.data, "answerContentIds");
        if (contents.size() != contentIds.size()) {
            return Reply.fail(400, "问答题答案不完整");
        }
        JsonObject texts = new JsonObject();
        for (int i = 0; i < contents.size(); i++) {
            JsonObject theme = Json.find(themes, "themeId", contentIds.get(i).getAsLong());
            if (theme == null || !Json.str(theme, "kind").equals("text")) {
                return Reply.fail(400, "问答题不存在：" + contentIds.get(i).getAsString());
            }
            texts.addProperty(contentIds.get(i).getAsString(), contents.get(i).getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.add("choices", choices);
        answer.add("texts", texts);
        answer.addProperty("time", Json.now());
        answers.add(call.userKey(), answer);
        return Reply.ok(new JsonObject(), "问卷已提交");
    }

    private static long parse(String number) {
        try {
            return Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }
}
