/*
 * Plain holder for a video's details. Its attachments can appear in a menu under their names.
 */
package cn.torsalio.teacher.api.response.model;

import cn.torsalio.teacher.main.common.MenuEntry;

import java.util.ArrayList;

/**
 * 视频详情；content 是包含播放器的 html
 */
public class VideoContentResponseModel {
    public String content;
    public int clickTimes;
    public String author;
    public String publishTime;
    public ArrayList<AttachmentList> attachmentList;

    public static class AttachmentList implements MenuEntry {
        public String attName;
        public String attUri;

        /**
         * A menu shows each attachment under its attName.
         */
        @Override
        public String getMenuName() {
            return attName;
        }
    }
}
