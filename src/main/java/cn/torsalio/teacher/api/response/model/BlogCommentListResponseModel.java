/*
 * Models one page of blog comments, with totalSize inherited from BasePagingData and the entries
 * in commentList.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * Function:博文评论列表：{"totalSize":1, "commentList": [{
        "userId":1, "userName": "userName", "headUrl": "headUrl", "time": "2016-01-27 16:17",
        "content": "评论内容加长加长"
 */
public class BlogCommentListResponseModel extends BasePagingData{
    public ArrayList<CommentItem> commentList;

    /**
     * Each comment carries its own id plus the commenter's id, name, head URL, time string and
     * text.
     */
    public static class CommentItem{
        public long commentId;
        public long userId;
        public String userName;
        public String headUrl;
        public String time;
        public String content;
    }

}
