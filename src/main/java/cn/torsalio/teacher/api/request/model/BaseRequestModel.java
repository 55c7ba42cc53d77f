/*
 * Wraps a payload of type T with a token; both start null.
 */
package cn.torsalio.teacher.api.request.model;

public class BaseRequestModel<T> {

	public String token;
	public T data;
}
