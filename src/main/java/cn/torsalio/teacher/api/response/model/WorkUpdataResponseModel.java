/*
 * Carries a single integer result field and holds no logic.
 */
package cn.torsalio.teacher.api.response.model;

public class WorkUpdataResponseModel
{
    public int result;
}
