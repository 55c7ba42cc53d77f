/*
 * Represents one homework category that can be shown as a menu entry by its name and passed
 * between Android components as a Parcelable. Equality depends only on classificationId, so
 * lookups such as List.contains match a category by its id.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.torsalio.teacher.main.common.MenuEntry;

/**
 * Function:作业分类
 */
public class ClassificationResponseModel implements Parcelable, MenuEntry {
    public int classificationId;
    public String classificationName;

    @Override
    public String getMenuName() {
        return classificationName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ClassificationResponseModel) {
            if (o != null && classificationId == ((ClassificationResponseModel) o).classificationId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the id first and then the name, so this write order must
        // stay the same.
        dest.writeInt(this.classificationId);
        dest.writeString(this.classificationName);
    }

    public ClassificationResponseModel() {
    }

    protected ClassificationResponseModel(Parcel in) {
        this.classificationId = in.readInt();
        this.classificationName = in.readString();
    }

    public static final Parcelable.Creator<ClassificationResponseModel> CREATOR = new Parcelable.Creator<ClassificationResponseModel>() {
        @Override
        public ClassificationResponseModel createFromParcel(Parcel source) {
            return new ClassificationResponseModel(source);
        }

        @Override
        public ClassificationResponseModel[] newArray(int size) {
            return new ClassificationResponseModel[size];
        }
    };
}
