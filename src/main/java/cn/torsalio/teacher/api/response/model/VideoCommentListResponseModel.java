/*
 * Plain holder for one page of video comments, with totalPage giving how many pages exist.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * 视频评论列表，按 totalPage 分页
 */
public class VideoCommentListResponseModel {
    public int totalPage;
    public ArrayList<CommentItem> commentList;

    public static class CommentItem {
        public String username;
        public String content;
        public String time;
        public String headUrl;
    }
}
