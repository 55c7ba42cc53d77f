/*
 * Generic reply wrapper: a status code, a message, and a payload typed by T.
 */
package cn.torsalio.teacher.api.response.model;

public class BaseResponseModel<T> {
    public int code;
    public String backMessage;
    public T data;
}
