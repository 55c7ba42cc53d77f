/*
 * Describes one project from the project list and can be passed between components as a
 * Parcelable. The constructor that reads a Parcel and writeToParcel use the same field order: id,
 * code, name, URL.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目列表中的一个项目；projectUrl 是该项目接口服务器的地址
 */
public class ProjectResponseModel implements Parcelable {
    public long projectId;
    public String projectCode;
    public String projectName;
    public String projectUrl;

    public ProjectResponseModel() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ProjectResponseModel(Parcel in) {
        this.projectId = in.readLong();
        this.projectCode = in.readString();
        this.projectName = in.readString();
        this.projectUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.projectId);
        dest.writeString(this.projectCode);
        dest.writeString(this.projectName);
        dest.writeString(this.projectUrl);
    }

    /**
     * Android rebuilds parcelled instances through this field.
     */
    public static final Creator<ProjectResponseModel> CREATOR = new Creator<ProjectResponseModel>() {
        @Override
        public ProjectResponseModel createFromParcel(Parcel source) {
            return new ProjectResponseModel(source);
        }

        @Override
        public ProjectResponseModel[] newArray(int size) {
            return new ProjectResponseModel[size];
        }
    };
}
