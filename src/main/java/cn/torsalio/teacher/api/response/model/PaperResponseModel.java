/*
 * Holds one exam paper's text and author details and can be sent between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order, and
 * CREATOR rebuilds an instance from a Parcel.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function:试卷response
 */
public class PaperResponseModel implements Parcelable {
    public String title;
    public String paperId;
    public String time;
    public String author;
    public Long authorId;
    public String content;

    public PaperResponseModel(String title, String paperId, String time, String author, Long authorId, String content) {
        this.title = title;
        this.paperId = paperId;
        this.time = time;
        this.author = author;
        this.authorId = authorId;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.paperId);
        dest.writeString(this.time);
        dest.writeString(this.author);
        // authorId is a boxed Long that may be null, so writeValue is used; it records the value's
        // type and can also store null, which writeLong cannot.
        dest.writeValue(this.authorId);
        dest.writeString(this.content);
    }

    protected PaperResponseModel(Parcel in) {
        this.title = in.readString();
        this.paperId = in.readString();
        this.time = in.readString();
        this.author = in.readString();
        // readValue takes a class loader and returns Object, so the result is cast back to Long; a
        // null that was written comes back as null.
        this.authorId = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
    }

    public static final Creator<PaperResponseModel> CREATOR = new Creator<PaperResponseModel>() {
        @Override
        public PaperResponseModel createFromParcel(Parcel source) {
            return new PaperResponseModel(source);
        }

        @Override
        public PaperResponseModel[] newArray(int size) {
            return new PaperResponseModel[size];
        }
    };
}
