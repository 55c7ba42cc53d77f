/*
 * Models one page of blog entries, each of which is Parcelable so it can be placed in an Android
 * Bundle or Intent. LogList writes its fields to a Parcel in a fixed order, and its Parcel
 * constructor reads them back in that same order. CREATOR is the hook Android calls to rebuild
 * items from a Parcel. A new field has to be added at the same position in both writeToParcel and
 * the Parcel constructor.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Function: 博文列表
 */
public class BlogListResponseModel extends BasePagingData {
    public ArrayList<LogList> logList;

    public static class LogList implements Parcelable {

        public String title;
        public int category;
        public long logId;
        public int type;
        public String time;
        public int look;
        public int up;
        public int down;
        public String author;
        public boolean isRecommend;
        public boolean commentEnable;

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.category);
            dest.writeLong(this.logId);
            dest.writeInt(this.type);
            dest.writeString(this.time);
            dest.writeInt(this.look);
            dest.writeInt(this.up);
            dest.writeInt(this.down);
            dest.writeString(this.author);
            // Each boolean is stored as one byte, 1 for true and 0 for false, and the constructor
            // reads any non-zero byte back as true.
            dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
            dest.writeByte(this.commentEnable ? (byte) 1 : (byte) 0);
        }

        public LogList() {
        }

        protected LogList(Parcel in) {
            this.title = in.readString();
            this.category = in.readInt();
            this.logId = in.readLong();
            this.type = in.readInt();
            this.time = in.readString();
            this.look = in.readInt();
            this.up = in.readInt();
            this.down = in.readInt();
            this.author = in.readString();
            this.isRecommend = in.readByte() != 0;
            this.commentEnable = in.readByte() != 0;
        }

        public static final Parcelable.Creator<LogList> CREATOR = new Parcelable.Creator<LogList>() {
            @Override
            public LogList createFromParcel(Parcel source) {
                return new LogList(source);
            }

            @Override
            public LogList[] newArray(int size) {
                return new LogList[size];
            }
        };
    }
}
