/*
 * Holds one blog post's content and metadata plus its attachment list; each attachment is shown in
 * a menu under its attachment name.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

import cn.torsalio.teacher.main.common.MenuEntry;

/**
 * Function:博文response
 */
public class BlogResponseModel extends BasePagingData {
    public long logId;
    public String title;
    public String content;
    public String recommendState;
    public String creator;
    public String time;
    public int category;//分类
    public String type;//类型
    public int clickTimes;//浏览次数

    /**
     * As a non-static inner class, each EnclosureList instance is tied to an enclosing
     * BlogResponseModel.
     */
    public class EnclosureList implements MenuEntry {
        public String attUri;
        public String attName;

        @Override
        public String getMenuName() {
            return attName;
        }
    }

    public ArrayList<EnclosureList> enclosureList;
}
