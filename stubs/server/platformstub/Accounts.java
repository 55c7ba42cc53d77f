// Stand-in for the teacher-training platform server, which cannot be had: login, projects and
// classes, the user's profile, titles and password.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {
    private static final String[] PROFILE_FIELDS = {"name", "mobile", "gender", "headUrl", "idcardno", "company",
            "address", "post", "qq", "email", "brief", "telephone", "msn"};
    private static final String[] EDITABLE_FIELDS = {"telephone", "company", "address", "qq", "msn", "brief",
            "post", "name", "email"};
    private static final String DEFAULT_FEE_MESSAGE = "本班培训费尚未缴纳，请先缴费。";

    private final Map<String, Long> tokens;
    private final Set<Long> paidClasses;

    Accounts(Map<String, Long> tokens, Set<Long> paidClasses) {
        this.tokens = tokens;
        this.paidClasses = paidClasses;
    }

    void addRoutes(Map<String, Route> routes) {
        routes.put("login", this::login);
        routes.put("project/getProjects", this::projects);
        routes.put("project/selProject", this::selProject);
        routes.put("user/get/userInfo", this::userInfo);
        routes.put("user/getTitles", this::titles);
        routes.put("user/edit/userInfo", this::editUserInfo);
        routes.put("user/edit/password", this::changePassword);
    }

    /** Body is the bare {username, password}; the call has no user yet. */
    private Reply login(Call call) {
        JsonObject user = Data.userByName(call.state, call.str("username"));
        if (user == null || !Json.str(user, "password").equals(call.str("password"))) {
            return Reply.fail(401, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long userId = Json.lng(user, "userId", 0);
        tokens.put(token, userId);
        user.addProperty("lastLoginTime", Json.now());
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("token", token);
        return Reply.ok(data, "登录成功");
    }

    private Reply projects(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "projects")) {
            JsonObject project = e.getAsJsonObject();
            if (Json.hasId(Json.arr(project, "members"), call.userId)) {
                list.add(Json.pick(project, "projectId", "projectCode", "projectName", "projectUrl"));
            }
        }
        return Reply.ok(list);
    }

    private Reply selProject(Call call) {
        JsonObject project = Data.project(call.state, call.lng("projectId"));
        if (project == null || !Json.hasId(Json.arr(project, "members"), call.userId)) {
            return Reply.fail(404, "项目不存在");
        }
        String code = call.str("projectCode");
        if (!code.isEmpty() && !code.equals(Json.str(project, "projectCode"))) {
            return Reply.fail(404, "项目编号不匹配");
        }
        JsonObject data = new JsonObject();
        data.addProperty("editInfo", Json.hasId(Json.arr(project, "editInfoUsers"), call.userId));
        data.addProperty("changePassword", Json.bool(project, "changePassword"));
        data.addProperty("needEvaluation", Json.str(project, "needEvaluation").isEmpty()
                ? "0" : Json.str(project, "needEvaluation"));
        JsonArray classes = new JsonArray();
        for (JsonElement e : Json.arr(project, "classList")) {
            JsonObject source = e.getAsJsonObject();
            JsonObject info = Json.pick(source, "classId", "subjectId", "className");
            long classId = Json.lng(source, "classId", 0);
            String message = Json.str(source, "feeMessage");
            info.addProperty("projectFee", paidClasses.contains(classId) ? 0 : 1);
            info.addProperty("feeMessage", message.isEmpty() ? DEFAULT_FEE_MESSAGE : message);
            classes.add(info);
        }
        data.add("classList", classes);
        return Reply.ok(data);
    }

    private Reply userInfo(Call call) {
        JsonObject user = Json.pick(call.user, PROFILE_FIELDS);
        for (String field : PROFILE_FIELDS) {
            if (!user.has(field)) {
                user.addProperty(field, "");
            }
        }
        user.addProperty("gender", Json.integer(call.user, "gender", 1));
        JsonObject title = Json.find(Json.arr(call.state, "titles"), "titleId", Json.lng(call.user, "titleId", 0));
        user.addProperty("title", title == null ? "" : Json.str(title, "titleName"));
        JsonObject data = new JsonObject();
        data.add("user", user);
        return Reply.ok(data);
    }

    private Reply titles(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", Json.copy(Json.arr(call.state, "titles")));
        return Reply.ok(data);
    }

    /** Fields left out (null) stay as they were; title carries a titleId as text. */
    private Reply editUserInfo(Call call) {
        if (Json.isSet(call.data, "title")) {
            long titleId = call.lng("title");
            if (Json.find(Json.arr(call.state, "titles"), "titleId", titleId) == null) {
                return Reply.fail(400, "职称不存在");
            }
            call.user.addProperty("titleId", titleId);
        }
        if (Json.isSet(call.data, "name") && call.str("name").trim().isEmpty()) {
            return Reply.fail(400, "姓名不能为空");
        }
        for (String field : EDITABLE_FIELDS) {
            if (Json.isSet(call.data, field)) {
                call.user.addProperty(field, call.str(field));
            }
        }
        if (Json.isSet(call.data, "gender")) {
            call.user.addProperty("gender", call.integer("gender", 1) == 0 ? 0 : 1);
        }
        for (JsonElement e : Json.arr(call.state, "projects")) {
            JsonObject project = e.getAsJsonObject();
            if (Json.hasId(Json.arr(project, "members"), call.userId)) {
                Json.addId(Json.arr(project, "editInfoUsers"), call.userId);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", Reply.OK);
        return Reply.ok(data, "个人信息已保存");
    }

    /** The token in use stays valid; it is also the one handed back. */
    private Reply changePassword(Call call) {
        if (!Json.str(call.user, "password").equals(call.str("oldPassword"))) {
            return Reply.fail(403, "原密码错误");
        }
        String fresh = call.str("newPassword");
        if (fresh.length() < 6) {
            return Reply.fail(400, "新密码不能少于6位");
        }
        call.user.addProperty("password", fresh);
        JsonObject data = new JsonObject();
        data.addProperty("token", call.token);
        return Reply.ok(data, "密码修改成功");
    }
}
