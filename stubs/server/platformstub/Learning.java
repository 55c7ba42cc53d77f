// Stand-in for the teacher-training platform server, which cannot be had: the learning tab's
// grid, blogs and their comments, videos and their comments, school report and statistics.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Learning {
    private static final int BLOGS_MINE = 2;
    private static final int BLOGS_RECOMMENDED = 3;

    void addRoutes(Map<String, Route> routes) {
        routes.put("project/getLearings", this::grid);
        routes.put("blog/getBlogs", this::blogs);
        routes.put("blog/getContent", this::blog);
        routes.put("blog/getComment", this::blogComments);
        routes.put("blog/comment", this::commentBlog);
        routes.put("work/publish", this::publishBlog);
        routes.put("user/getSchoolReport", this::schoolReport);
        routes.put("user/getLearningStatistics", this::statistics);
        routes.put("video/getVideos", this::videos);
        routes.put("video/getContent", this::video);
        routes.put("video/getComment", this::videoComments);
        routes.put("video/comment", this::commentVideo);
    }

    private Reply grid(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", Json.copy(Json.arr(call.state, "learnings")));
        return Reply.ok(data);
    }

    private static boolean visible(JsonObject blog, Call call) {
        return Json.bool(blog, "isPublic") || Json.lng(blog, "authorId", 0) == call.userId;
    }

    /** type is the blog classification: 2 = the user's own, 3 = recommended, otherwise all visible. */
    private Reply blogs(Call call) {
        int type = call.integer("type", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "blogs")) {
            JsonObject blog = e.getAsJsonObject();
            boolean wanted = type == BLOGS_MINE ? Json.lng(blog, "authorId", 0) == call.userId
                    : visible(blog, call) && (type != BLOGS_RECOMMENDED || Json.bool(blog, "isRecommend"));
            if (wanted) {
                list.add(Json.pick(blog, "logId", "title", "time", "author", "look", "category", "type",
                        "isRecommend", "commentEnable", "up", "down"));
            }
        }
        return Reply.ok(Json.page(list, call.integer("pageNum", 1), call.integer("pageSize", Json.DEFAULT_PAGE_SIZE),
                "logList", "totalSize"));
    }

    private static JsonObject findBlog(Call call) {
        JsonObject blog = Json.find(Json.arr(call.state, "blogs"), "logId", call.lng("logId"));
        return blog != null && visible(blog, call) ? blog : null;
    }

    /** Each read counts as a view. */
    private Reply blog(Call call) {
        JsonObject blog = findBlog(call);
        if (blog == null) {
            return Reply.fail(404, "博文不存在");
        }
        blog.addProperty("look", Json.integer(blog, "look", 0) + 1);
        JsonObject data = Json.pick(blog, "logId", "title", "content", "time", "category", "type", "enclosureList");
        data.addProperty("creator", Json.str(blog, "author"));
        data.addProperty("clickTimes", Json.integer(blog, "look", 0));
        data.addProperty("recommendState", Json.bool(blog, "isRecommend") ? "1" : "0");
        Json.arr(data, "enclosureList");
        return Reply.ok(data);
    }

    private Reply blogComments(Call call) {
        JsonObject blog = findBlog(call);
        if (blog == null) {
            return Reply.fail(404, "博文不存在");
        }
        return Reply.ok(Json.page(Json.arr(blog, "comments"), call.integer("pageNum", 1),
                call.integer("pageSize", Json.DEFAULT_PAGE_SIZE), "commentList", "totalSize"));
    }

    /** The new comment goes first; replyId is kept when the request carries one. */
    private Reply commentBlog(Call call) {
        JsonObject blog = findBlog(call);
        if (blog == null) {
            return Reply.fail(404, "博文不存在");
        }
        if (!Json.bool(blog, "commentEnable")) {
            return Reply.fail(403, "该博文不允许评论");
        }
        if (call.str("content").trim().isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        JsonArray comments = Json.arr(blog, "comments");
        if (Json.isSet(call.data, "replyId") && Json.find(comments, "commentId", call.lng("replyId")) == null) {
            return Reply.fail(404, "回复的评论不存在");
        }
        JsonObject comment = newComment(call, comments, "userName");
        if (Json.isSet(call.data, "replyId")) {
            comment.addProperty("replyId", call.lng("replyId"));
        }
        Json.prepend(blog, "comments", comment);
        return Reply.ok(new JsonObject(), "评论成功");
    }

    private static JsonObject newComment(Call call, JsonArray comments, String nameField) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", Json.nextId(comments, "commentId"));
        comment.addProperty("userId", call.userId);
        comment.addProperty(nameField, Json.str(call.user, "name"));
        comment.addProperty("headUrl", Json.str(call.user, "headUrl"));
        comment.addProperty("time", Json.now());
        comment.addProperty("content", call.str("content"));
        return comment;
    }

    private Reply publishBlog(Call call) {
        String title = call.str("title").trim();
        if (title.isEmpty() || call.str("content").trim().isEmpty()) {
            return Reply.fail(400, "标题和内容不能为空");
        }
        int category = call.integer("category", 4);
        JsonArray blogs = Json.arr(call.state, "blogs");
        JsonObject blog = new JsonObject();
        blog.addProperty("logId", Json.nextId(blogs, "logId"));
        blog.addProperty("title", title);
        blog.addProperty("authorId", call.userId);
        blog.addProperty("author", Json.str(call.user, "name"));
        blog.addProperty("time", Json.now());
        blog.addProperty("look", 0);
        blog.addProperty("category", category >= 1 && category <= 4 ? category : 4);
        blog.addProperty("type", call.integer("type", 1));
        blog.addProperty("isRecommend", false);
        blog.addProperty("commentEnable", true);
        blog.addProperty("isPublic", Json.bool(call.data, "isPublic"));
        blog.addProperty("up", 0);
        blog.addProperty("down", 0);
        blog.addProperty("content", call.str("content"));
        blog.add("enclosureList", new JsonArray());
        blog.add("comments", new JsonArray());
        blog.addProperty("projectId", call.lng("projectId"));
        blog.addProperty("classId", call.lng("classId"));
        Json.prepend(call.state, "blogs", blog);
        return Reply.ok(new JsonObject(), "博文发表成功");
    }

    private static String className(Call call) {
        JsonObject info = Data.classInfo(call.state, call.lng("classId"));
        return info == null ? "" : Json.str(info, "className");
    }

    /** sumScore is the sum of the item scores. */
    private Reply schoolReport(Call call) {
        JsonObject report = Json.obj(Json.obj(call.state, "reports"), call.userKey());
        JsonObject stats = new JsonObject();
        stats.addProperty("name", Json.str(call.user, "name"));
        stats.addProperty("className", className(call));
        stats.addProperty("region", Json.str(call.user, "region"));
        double sum = 0;
        for (JsonElement e : Json.arr(report, "listScore")) {
            sum += Json.dbl(e.getAsJsonObject(), "score");
        }
        stats.addProperty("sumScore", sum);
        stats.addProperty("rewardScore", Json.str(report, "rewardScore").isEmpty() ? "0" : Json.str(report, "rewardScore"));
        stats.addProperty("status", Json.str(report, "status").isEmpty() ? "0" : Json.str(report, "status"));
        stats.add("listScore", Json.copy(Json.arr(report, "listScore")));
        JsonObject data = new JsonObject();
        data.add("studentStatistics", stats);
        return Reply.ok(data);
    }

    /** sumLearningTime (minutes) is the base time plus every study-time report. */
    private Reply statistics(Call call) {
        JsonObject base = Json.obj(Json.obj(call.state, "statistics"), call.userKey());
        JsonObject stats = Json.pick(call.user, "name", "mobile", "company", "region", "lastLoginTime");
        stats.addProperty("className", className(call));
        stats.addProperty("unLoginDay", Json.str(base, "unLoginDay").isEmpty() ? "0" : Json.str(base, "unLoginDay"));
        stats.addProperty("sumLearningTime", String.valueOf(Json.lng(base, "baseLearningTime", 0)
                + Data.totalStudyTime(call.state, call.userId)));
        stats.add("homeWorkList", Json.copy(Json.arr(base, "homeWorkList")));
        stats.add("columnList", Json.copy(Json.arr(base, "columnList")));
        stats.add("workList", Json.copy(Json.arr(base, "workList")));
        JsonObject data = new JsonObject();
        data.add("studentStatistics", stats);
        return Reply.ok(data);
    }

    private Reply videos(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(call.state, "videos")) {
            JsonObject video = e.getAsJsonObject();
            JsonObject item = Json.pick(video, "videoId", "title", "publisher", "clickTimes", "commentEnable");
            item.addProperty("content", Json.str(video, "summary"));
            list.add(item);
        }
        return Reply.ok(Json.page(list, call.integer("pageNo", 1), call.integer("pageSize", Json.DEFAULT_PAGE_SIZE),
                "videoList", "totalSize"));
    }

    private static JsonObject findVideo(Call call) {
        return Json.find(Json.arr(call.state, "videos"), "videoId", call.lng("videoId"));
    }

    /** Each read counts as a view. */
    private Reply video(Call call) {
        JsonObject video = findVideo(call);
        if (video == null) {
            return Reply.fail(404, "视频不存在");
        }
        video.addProperty("clickTimes", Json.integer(video, "clickTimes", 0) + 1);
        JsonObject data = Json.pick(video, "videoId", "title", "content", "clickTimes", "publishTime", "attachmentList");
        data.addProperty("author", Json.str(video, "publisher"));
        data.addProperty("content", Json.str(video, "content"));
        Json.arr(data, "attachmentList");
        return Reply.ok(data);
    }

    /** Paged with totalPage (not totalSize); page fields arrive as text. */
    private Reply videoComments(Call call) {
        JsonObject video = findVideo(call);
        if (video == null) {
            return Reply.fail(404, "视频不存在");
        }
        return Reply.ok(Json.page(Json.arr(video, "comments"), call.integer("pageNo", 1),
                call.integer("pageSize", Json.DEFAULT_PAGE_SIZE), "commentList", "totalPage"));
    }

    private Reply commentVideo(Call call) {
        JsonObject video = findVideo(call);
        if (video == null) {
            return Reply.fail(404, "视频不存在");
        }
        if (Json.integer(video, "commentEnable", 0) == 0) {
            return Reply.fail(403, "该视频不允许评论");
        }
        if (call.str("content").trim().isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        Json.prepend(video, "comments", newComment(call, Json.arr(video, "comments"), "username"));
        return Reply.ok(new JsonObject(), "评论成功");
    }
}
