/*
 * Models one page of exam papers; its item class is named NoticeItem but carries a paperId and has
 * no read count. Items are Parcelable, written and read in the same field order, and CREATOR
 * rebuilds them through the Parcel constructor.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Function: 收件箱:试卷列表
 * 参数 说明
 * totalSize	总记录数
 * paperList.paperId	试卷ID
 * paperList.title	标题
 * paperList.time	发布时间
 */
public class PaperListResponseModel extends BasePagingData {
    /**
     * This NoticeItem has the same simple name as NoticeListResponseModel.NoticeItem, so code that
     * uses both must qualify each one by its outer class.
     */
    public ArrayList<NoticeItem> paperList;

    public static class NoticeItem implements Parcelable {
        public String title;
        public long paperId;
        public String time;
        public String author;
        public boolean unread;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeLong(this.paperId);
            dest.writeString(this.time);
            dest.writeString(this.author);
            dest.writeByte(this.unread ? (byte) 1 : (byte) 0);
        }

        public NoticeItem() {
        }

        /**
         * Reads in write order: title, paperId, time, author, then the unread byte; a change to
         * one side has to be made on the other as well.
         */
        protected NoticeItem(Parcel in) {
            this.title = in.readString();
            this.paperId = in.readLong();
            this.time = in.readString();
            this.author = in.readString();
            this.unread = in.readByte() != 0;
        }

        public static final Parcelable.Creator<NoticeItem> CREATOR = new Parcelable.Creator<NoticeItem>() {
            @Override
            public NoticeItem createFromParcel(Parcel source) {
                return new NoticeItem(source);
            }

            @Override
            public NoticeItem[] newArray(int size) {
                return new NoticeItem[size];
            }
        };
    }
}
