// Stand-in for the teacher-training platform server, which cannot be had: the guide tab's
// entries and unread counts, classifications, notices and letters (inbox and reply box).
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Messages {
    private static final int NOTICE = 0;
    private static final int INBOX = 1;
    private static final int REPLIES = 2;
    /** Success code of notice/deletePaper, which the app checks instead of 200. */
    private static final int DELETED = 1;

    void addRoutes(Map<String, Route> routes) {
        routes.put("project/getGuides", this::guides);
        routes.put("notice/getNewNum", this::unreadCounts);
        routes.put("notice/getClassification", this::classifications);
        routes.put("notice/getNoticeList", this::notices);
        routes.put("notice/getNoticeContent", this::notice);
        routes.put("notice/setRead", this::setRead);
        routes.put("notice/getPaperList", this::letters);
        routes.put("notice/getPaperContent", this::letter);
        routes.put("notice/getReplyPaperInfo", this::replyInfo);
        routes.put("notice/comment", this::reply);
        routes.put("notice/deletePaper", this::deleteReply);
    }

    private Reply guides(Call call) {
        return Reply.ok(Json.copy(Json.arr(call.state, "guides")));
    }

    private static boolean unread(JsonObject notice, Call call) {
        return !Json.hasId(Json.arr(notice, "readBy"), call.userId);
    }

    private static boolean inInbox(JsonObject letter, Call call) {
        return Json.integer(letter, "type", 0) == INBOX && Json.lng(letter, "toUserId", 0) == call.userId;
    }

    private static boolean inReplies(JsonObject letter, Call call) {
        return Json.integer(letter, "type", 0) == REPLIES && Json.lng(letter, "fromUserId", 0) == call.userId;
    }

    private Reply unreadCounts(Call call) {
        int notices = 0;
        for (JsonElement e : Json.arr(call.state, "notices")) {
            notices += unread(e.getAsJsonObject(), call) ? 1 : 0;
        }
        int letters = 0;
        for (JsonElement e : Json.arr(call.state, "letters")) {
            JsonObject letter = e.getAsJsonObject();
            letters += inInbox(letter, call) && Json.bool(letter, "unread") ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("noticeNum", notices);
        data.addProperty("scripNum", letters);
        return Reply.ok(data);
    }

    /** type 0 notice categories, 1 letter boxes, 2 blog categories. */
    private Reply classifications(Call call) {
        JsonObject all = Json.obj(call.state, "classifications");
        return Reply.ok(Json.copy(Json.arr(all, String.valueOf(call.integer("type", -1)))));
    }

    /** category "" means every category. */
    private Reply notices(Call call) {
        String category = call.str("category").trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (category.isEmpty() || category.equals(Json.str(notice, "category"))) {
                JsonObject item = Json.pick(notice, "noticeId", "title", "author", "time", "hasRead");
                item.addProperty("unread", unread(notice, call));
                list.add(item);
            }
        }
        return Reply.ok(Json.page(list, call.integer("pageNum", 1), call.integer("pageSize", Json.DEFAULT_PAGE_SIZE),
                "noticeList", "totalSize"));
    }

    /** hasRead is the notice's view count; each read of the content adds one. */
    private Reply notice(Call call) {
        JsonObject notice = Json.find(Json.arr(call.state, "notices"), "noticeId", call.lng("noticeId"));
        if (notice == null) {
            return Reply.fail(404, "通知不存在");
        }
        notice.addProperty("hasRead", Json.integer(notice, "hasRead", 0) + 1);
        JsonObject data = Json.pick(notice, "title", "author", "time", "hasRead", "content", "enclosureList");
        data.addProperty("noticeId", Json.str(notice, "noticeId"));
        Json.arr(data, "enclosureList");
        return Reply.ok(data);
    }

    /** type 0: noticeId is a notice; type 1: noticeId is a letter of the inbox. */
    private Reply setRead(Call call) {
        long id = call.lng("noticeId");
        if (call.integer("type", NOTICE) == NOTICE) {
            JsonObject notice = Json.find(Json.arr(call.state, "notices"), "noticeId", id);
            if (notice == null) {
                return Reply.fail(404, "通知不存在");
            }
            Json.addId(Json.arr(notice, "readBy"), call.userId);
        } else {
            JsonObject letter = Json.find(Json.arr(call.state, "letters"), "paperId", id);
            if (letter == null || !inInbox(letter, call)) {
                return Reply.fail(404, "信件不存在");
            }
            letter.addProperty("unread", false);
        }
        return Reply.ok(new JsonObject());
    }

    /** type 1: the inbox letters from the role roleType; type 2: the user's replies. */
    private Reply letters(Call call) {
        int type = call.integer("type", INBOX);
        long role = call.lng("roleType");
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "letters")) {
            JsonObject letter = e.getAsJsonObject();
            boolean wanted = type == REPLIES ? inReplies(letter, call)
                    : inInbox(letter, call) && Json.lng(letter, "roleType", 0) == role;
            if (wanted) {
                JsonObject item = Json.pick(letter, "paperId", "title", "author", "time");
                item.addProperty("unread", type != REPLIES && Json.bool(letter, "unread"));
                list.add(item);
            }
        }
        return Reply.ok(Json.page(list, call.integer("pageNum", 1), call.integer("pageSize", Json.DEFAULT_PAGE_SIZE),
                "paperList", "totalSize"));
    }

    private static JsonObject findLetter(Call call, boolean reply) {
        JsonObject letter = Json.find(Json.arr(call.state, "letters"), "paperId", call.lng("paperId"));
        if (letter == null) {
            return null;
        }
        return (reply ? inReplies(letter, call) : inInbox(letter, call)) ? letter : null;
    }

    private Reply letter(Call call) {
        JsonObject letter = findLetter(call, call.integer("type", INBOX) == REPLIES);
        if (letter == null) {
            return Reply.fail(404, "信件不存在");
        }
        JsonObject data = Json.pick(letter, "title", "time", "author", "authorId", "content");
        data.addProperty("paperId", Json.str(letter, "paperId"));
        return Reply.ok(data);
    }

    /** Prefill of the reply dialog; the request has no userId, the token names the user. */
    private Reply replyInfo(Call call) {
        JsonObject letter = findLetter(call, false);
        if (letter == null) {
            return Reply.fail(404, "信件不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", "回复：" + Json.str(letter, "title"));
        data.addProperty("content", "");
        return Reply.ok(data);
    }

    /** The reply goes first into the user's reply box (type 2). */
    private Reply reply(Call call) {
        JsonObject original = findLetter(call, false);
        if (original == null) {
            return Reply.fail(404, "信件不存在");
        }
        String title = call.str("title").trim();
        if (title.isEmpty() || call.str("content").trim().isEmpty()) {
            return Reply.fail(400, "标题和内容不能为空");
        }
        JsonArray letters = Json.arr(call.state, "letters");
        JsonObject letter = new JsonObject();
        letter.addProperty("paperId", Json.nextId(letters, "paperId"));
        letter.addProperty("type", REPLIES);
        letter.addProperty("roleType", Json.isSet(call.data, "toSendUserRole")
                ? call.lng("toSendUserRole") : Json.lng(original, "roleType", 0));
        letter.addProperty("fromUserId", call.userId);
        letter.addProperty("toUserId", Json.isSet(call.data, "toSendUserId")
                ? call.lng("toSendUserId") : Json.lng(original, "authorId", 0));
        letter.addProperty("authorId", call.userId);
        letter.addProperty("author", Json.str(call.user, "name"));
        letter.addProperty("unread", false);
        letter.addProperty("replyTo", Json.lng(original, "paperId", 0));
        letter.addProperty("title", title);
        letter.addProperty("time", Json.now());
        letter.addProperty("content", call.str("content"));
        Json.prepend(call.state, "letters", letter);
        JsonObject data = new JsonObject();
        data.addProperty("code", Reply.OK);
        return Reply.ok(data, "回复成功");
    }

    /** Only the user's own replies can be deleted; success is code 1. */
    private Reply deleteReply(Call call) {
        JsonArray letters = Json.arr(call.state, "letters");
        JsonObject letter = findLetter(call, true);
        if (letter == null) {
            return Reply.fail(404, "信件不存在");
        }
        letters.remove(Json.indexOf(letters, "paperId", Json.lng(letter, "paperId", 0)));
        JsonObject data = new JsonObject();
        data.addProperty("code", DELETED);
        return Reply.of(DELETED, "删除成功", data);
    }
}
