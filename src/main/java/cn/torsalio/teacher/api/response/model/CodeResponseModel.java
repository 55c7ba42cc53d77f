/*
 * Minimal reply body carrying only an integer status code.
 */
package cn.torsalio.teacher.api.response.model;

public class CodeResponseModel {
    public int code;
}
