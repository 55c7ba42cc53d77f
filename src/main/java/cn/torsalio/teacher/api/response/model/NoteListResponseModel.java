/*
 * One page of notes with its own totalSize field instead of inheriting it from BasePagingData;
 * each NoteItem has an id, course name, text and creation time.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * Function:笔记列表
 */
public class NoteListResponseModel {
    public int totalSize;
    public ArrayList<NoteItem> notes;

    public static class NoteItem {
        public int noteId;
        public String courseName;
        public String noteContent;
        public String createTime;
    }

}
