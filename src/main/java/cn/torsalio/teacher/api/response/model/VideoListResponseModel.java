/*
 * Data holder for a paged video list: a total count plus a list of video entries, each of which
 * can be written to and rebuilt from an Android Parcel so it can be passed between components.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoListResponseModel
{
    public int totalSize;

    public ArrayList<VideoItem> videoList;

    /**
     * A single video entry; writeToParcel and the Parcel constructor must handle the six fields in
     * the same order, or rebuilt objects get shifted values.
     */
    public static class VideoItem implements Parcelable
    {
        public static final int UN_COMMENT_TYPE = 0;

        public static final int COMMENT_TYPE = 1;

        public String title;
        public long videoId;
        public String content;
        public String publisher;
        public int clickTimes;
        public int commentEnable;

        @Override
        public int describeContents()
        {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.title);
            dest.writeLong(this.videoId);
            dest.writeString(this.content);
            dest.writeString(this.publisher);
            dest.writeInt(this.clickTimes);
            dest.writeInt(this.commentEnable);
        }

        public VideoItem()
        {
        }

        /**
         * Reads in the exact write order: title, videoId, content, publisher, clickTimes,
         * commentEnable.
         */
        protected VideoItem(Parcel in)
        {
            this.title = in.readString();
            this.videoId = in.readLong();
            this.content = in.readString();
            this.publisher = in.readString();
            this.clickTimes = in.readInt();
            this.commentEnable = in.readInt();
        }

        /**
         * Android looks up this static field to rebuild VideoItem objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>()
        {
            @Override
            public VideoItem createFromParcel(Parcel source)
            {
                return new VideoItem(source);
            }

            @Override
            public VideoItem[] newArray(int size)
            {
                return new VideoItem[size];
            }
        };
    }
}
