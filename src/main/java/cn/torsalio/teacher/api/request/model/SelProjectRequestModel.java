/*
 * Holds a user id, a project id and a project code string.
 */
package cn.torsalio.teacher.api.request.model;

public class SelProjectRequestModel {
    public long userId;

    public String projectCode;

    public long projectId;

    /**
     * Takes the project id before the project code, although the code field is declared first.
     */
    public SelProjectRequestModel(long userId, long projectId, String projectCode){
        this.userId = userId;
        this.projectCode = projectCode;
        this.projectId = projectId;
    }


}
