/*
 * Plain holder filled from a response, with no behavior beyond its two fields.
 */
package cn.torsalio.teacher.api.response.model;

/**
 * 回复信件时预填的标题和内容
 */
public class ReplyPaperInfoResponseModel {
    public String title;
    public String content;
}
