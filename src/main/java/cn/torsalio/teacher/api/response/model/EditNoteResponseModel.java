/*
 * Reply to a note edit, holding a single integer result.
 */
package cn.torsalio.teacher.api.response.model;

public class EditNoteResponseModel {
    /**
     * 提交状态
     */
    public int result;
}
