/*
 * Wraps the user's profile in a User object that can be passed between components as a Parcelable;
 * the outer wrapper itself is not Parcelable. User writes its fields in writeToParcel and reads
 * them back in its Parcel constructor in one fixed order. A field added to one of the two must be
 * added at the same position in the other.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人信息；gender 0 女，1 男
 */
public class UserInfoResponseModel {
    public User user;

    public static class User implements Parcelable {
        public String name;
        public String mobile;
        public int gender;
        public String headUrl;
        public String idcardno;
        public String company;
        public String address;
        public String post;
        public String qq;
        public String email;
        public String brief;
        public String title;
        public String telephone;
        public String msn;

        public User() {
        }

        /**
         * Fourteen fields, all Strings except gender, which is read as an int third. A read out of
         * place would move each later value into the wrong field.
         */
        protected User(Parcel in) {
            this.name = in.readString();
            this.mobile = in.readString();
            this.gender = in.readInt();
            this.headUrl = in.readString();
            this.idcardno = in.readString();
            this.company = in.readString();
            this.address = in.readString();
            this.post = in.readString();
            this.qq = in.readString();
            this.email = in.readString();
            this.brief = in.readString();
            this.title = in.readString();
            this.telephone = in.readString();
            this.msn = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the constructor's order field for field, with gender written as an int
            // between mobile and headUrl.
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeInt(this.gender);
            dest.writeString(this.headUrl);
            dest.writeString(this.idcardno);
            dest.writeString(this.company);
            dest.writeString(this.address);
            dest.writeString(this.post);
            dest.writeString(this.qq);
            dest.writeString(this.email);
            dest.writeString(this.brief);
            dest.writeString(this.title);
            dest.writeString(this.telephone);
            dest.writeString(this.msn);
        }

        /**
         * Android rebuilds parcelled users through this field.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}
