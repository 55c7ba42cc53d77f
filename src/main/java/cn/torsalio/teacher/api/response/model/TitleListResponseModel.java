/*
 * Holds the list of titles. Only the Title element is Parcelable, so single titles can be passed
 * between components while the wrapper cannot.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 职称列表
 */
public class TitleListResponseModel {
    public ArrayList<Title> list;

    public static class Title implements Parcelable {
        public long titleId;
        public String titleName;

        public Title() {
        }

        /**
         * Reads titleId then titleName, the order writeToParcel uses.
         */
        protected Title(Parcel in) {
            this.titleId = in.readLong();
            this.titleName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.titleId);
            dest.writeString(this.titleName);
        }

        /**
         * Android rebuilds parcelled titles through this field.
         */
        public static final Creator<Title> CREATOR = new Creator<Title>() {
            @Override
            public Title createFromParcel(Parcel source) {
                return new Title(source);
            }

            @Override
            public Title[] newArray(int size) {
                return new Title[size];
            }
        };
    }
}
