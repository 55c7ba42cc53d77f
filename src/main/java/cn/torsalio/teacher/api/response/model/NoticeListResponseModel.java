/*
 * Models one page of inbox notices. Each NoticeItem is Parcelable so it can travel in a Bundle or
 * Intent, and CREATOR rebuilds it through the Parcel constructor. writeToParcel and the Parcel
 * constructor must list the fields in the same order, or values land in the wrong fields.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Function: 收件箱:公告通知列表
 * 参数 说明
 * totalSize	总记录数
 * noticeList.noticeId	公告ID
 * noticeList.title	标题
 * noticeList.time	发布时间
 * noticeList.hasRead	是否已读过
 */
public class NoticeListResponseModel extends BasePagingData {
    public ArrayList<NoticeItem> noticeList;

    public static class NoticeItem implements Parcelable {
        public String title;
        public long noticeId;
        public String time;
        /**
         * Read state is held twice, as the int hasRead and the boolean unread, and both are
         * written to the Parcel.
         */
        public int hasRead;
        public String author;
        public boolean unread;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeLong(this.noticeId);
            dest.writeString(this.time);
            dest.writeInt(this.hasRead);
            dest.writeString(this.author);
            // unread goes out as one byte, 1 or 0, and reads back as true for any non-zero byte.
            dest.writeByte(this.unread ? (byte) 1 : (byte) 0);
        }

        public NoticeItem() {
        }

        protected NoticeItem(Parcel in) {
            this.title = in.readString();
            this.noticeId = in.readLong();
            this.time = in.readString();
            this.hasRead = in.readInt();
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
