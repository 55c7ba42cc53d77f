/*
 * Holds the integer counts noticeNum and scripNum.
 */
package cn.torsalio.teacher.api.response.model;

public class NoticeNumResponseModel {
    public int noticeNum;
    public int scripNum;
}
