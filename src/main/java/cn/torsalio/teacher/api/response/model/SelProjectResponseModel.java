/*
 * Holds the settings of the chosen project and its classes, and can be passed between components
 * as a Parcelable. Both classes write their fields in writeToParcel and read them back in the
 * Parcel constructor in the same order, so the two must change together. needEvaluation is a
 * String, so it is compared with "1" as text, not as a number.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 选择项目后的项目设置和班级列表；needEvaluation 为 "1" 时需要评价
 */
public class SelProjectResponseModel implements Parcelable {
    public boolean editInfo;
    public boolean changePassword;
    public String needEvaluation;
    public ArrayList<ClassInfo> classList;

    public SelProjectResponseModel() {
    }

    protected SelProjectResponseModel(Parcel in) {
        // Each boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        this.editInfo = in.readByte() != 0;
        this.changePassword = in.readByte() != 0;
        this.needEvaluation = in.readString();
        // Rebuilt through ClassInfo.CREATOR; a list written as null comes back as null.
        this.classList = in.createTypedArrayList(ClassInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.editInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changePassword ? (byte) 1 : (byte) 0);
        dest.writeString(this.needEvaluation);
        dest.writeTypedList(this.classList);
    }

    /**
     * Android rebuilds parcelled instances through this field.
     */
    public static final Creator<SelProjectResponseModel> CREATOR = new Creator<SelProjectResponseModel>() {
        @Override
        public SelProjectResponseModel createFromParcel(Parcel source) {
            return new SelProjectResponseModel(source);
        }

        @Override
        public SelProjectResponseModel[] newArray(int size) {
            return new SelProjectResponseModel[size];
        }
    };

    /**
     * 班级；projectFee 为 1 时需要交费，feeMessage 是交费提示
     */
    public static class ClassInfo implements Parcelable {
        /**
         * One class the user can join, parcelled on its own or inside classList.
         */
        public long classId;
        public long subjectId;
        public String className;
        public int projectFee;
        public String feeMessage;

        public ClassInfo() {
        }

        /**
         * Order: classId, subjectId, className, projectFee, feeMessage, the same as writeToParcel.
         */
        protected ClassInfo(Parcel in) {
            this.classId = in.readLong();
            this.subjectId = in.readLong();
            this.className = in.readString();
            this.projectFee = in.readInt();
            this.feeMessage = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.classId);
            dest.writeLong(this.subjectId);
            dest.writeString(this.className);
            dest.writeInt(this.projectFee);
            dest.writeString(this.feeMessage);
        }

        public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
            @Override
            public ClassInfo createFromParcel(Parcel source) {
                return new ClassInfo(source);
            }

            @Override
            public ClassInfo[] newArray(int size) {
                return new ClassInfo[size];
            }
        };
    }
}
