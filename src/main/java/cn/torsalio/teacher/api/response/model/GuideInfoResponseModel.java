/*
 * One guide entry with its id, title and content text.
 */
package cn.torsalio.teacher.api.response.model;

public class GuideInfoResponseModel {
    public long id;
    public String title;
    public String content;
}
