/*
 * Base class that gives paged responses a shared count of all records.
 */
package cn.torsalio.teacher.api.response.model;

/**
 * 分页接口通用字段
 */
public class BasePagingData {
    public int totalSize;
}
