package cn.torsalio.teacher.api.response.model;

/**
 * The client reads nothing of this answer but its envelope.
 */
public class UpdataTimeResponseModel {
}
