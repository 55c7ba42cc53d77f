/*
 * One notice's full content, author and read flag, with an optional paper id and attachments that
 * appear in menus by name.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

import cn.torsalio.teacher.main.common.MenuEntry;

/**
 * Function:公告response
 */
public class NoticeResponseModel {
    public String noticeId;
    public String title;
    public String time;
    public String content;
    /**
     * paperId is a boxed Long and can be null, so unboxing it needs a null check first.
     */
    public Long paperId;
    public String author;

    public class EnclosureList implements MenuEntry {
        public String attUri;
        public String attName;

        @Override
        public String getMenuName() {
            return attName;
        }
    }

    public ArrayList<EnclosureList> enclosureList;
    public int hasRead;
}
