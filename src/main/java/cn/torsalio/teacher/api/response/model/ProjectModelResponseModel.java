/*
 * Holds a project's current module, the module list and the learning steps of that module, and
 * lets all three pass between Android components as Parcelable objects. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order. Adding,
 * removing or moving a field therefore means changing both places together, or every later field
 * is read shifted. ModuleList can also appear in a menu, showing its module name.
 */
package cn.torsalio.teacher.api.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.torsalio.teacher.main.common.MenuEntry;

import java.util.ArrayList;

/**
 * 项目的当前模块、模块列表和模块下的学习步骤（抽屉）
 */
public class ProjectModelResponseModel implements Parcelable {
    public long moduleId;
    public String moduleName;
    public ArrayList<ModuleList> moduleList;
    public ArrayList<DrawerList> drawerList;

    public ProjectModelResponseModel() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Each list is rebuilt through its
     * element type's CREATOR, and a list written as null comes back as null rather than empty.
     */
    protected ProjectModelResponseModel(Parcel in) {
        this.moduleId = in.readLong();
        this.moduleName = in.readString();
        this.moduleList = in.createTypedArrayList(ModuleList.CREATOR);
        this.drawerList = in.createTypedArrayList(DrawerList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.moduleId);
        dest.writeString(this.moduleName);
        // A typed list stores only each element's fields, not its class, so the reader must name
        // the element type, which the constructor does through ModuleList.CREATOR and
        // DrawerList.CREATOR.
        dest.writeTypedList(this.moduleList);
        dest.writeTypedList(this.drawerList);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel, for example when it arrives as an Intent extra.
     */
    public static final Creator<ProjectModelResponseModel> CREATOR = new Creator<ProjectModelResponseModel>() {
        @Override
        public ProjectModelResponseModel createFromParcel(Parcel source) {
            return new ProjectModelResponseModel(source);
        }

        @Override
        public ProjectModelResponseModel[] newArray(int size) {
            return new ProjectModelResponseModel[size];
        }
    };

    /**
     * One module the user can pick; getMenuName supplies the text a menu shows for it.
     */
    public static class ModuleList implements MenuEntry, Parcelable {
        public long id;
        public String moduleName;

        public ModuleList() {
        }

        /**
         * Reads id then moduleName, matching the order of writeToParcel below.
         */
        protected ModuleList(Parcel in) {
            this.id = in.readLong();
            this.moduleName = in.readString();
        }

        @Override
        public String getMenuName() {
            return moduleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.moduleName);
        }

        public static final Creator<ModuleList> CREATOR = new Creator<ModuleList>() {
            @Override
            public ModuleList createFromParcel(Parcel source) {
                return new ModuleList(source);
            }

            @Override
            public ModuleList[] newArray(int size) {
                return new ModuleList[size];
            }
        };
    }

    /**
     * 学习步骤。type：0 导学，1 选课，2 网页课程，3 作业，4 问卷，其他在电脑上学习；
     * isLocked：0 进行中，1 已完成，2 未解锁。learnTime 是已学分钟数，maxLearnTime 是允许的分钟数（0 不限）
     */
    public static class DrawerList implements Parcelable {
        public long drawerId;
        public String drawerName;
        public String promptMsg;
        public int type;
        public int isLocked;
        public String url;
        public long choiceCourseId;
        public long courseId;
        public int learnTime;
        public int maxLearnTime;

        public DrawerList() {
        }

        /**
         * Ten fields, read in the exact order writeToParcel writes them; the long, String and int
         * reads must line up one for one.
         */
        protected DrawerList(Parcel in) {
            this.drawerId = in.readLong();
            this.drawerName = in.readString();
            this.promptMsg = in.readString();
            this.type = in.readInt();
            this.isLocked = in.readInt();
            this.url = in.readString();
            this.choiceCourseId = in.readLong();
            this.courseId = in.readLong();
            this.learnTime = in.readInt();
            this.maxLearnTime = in.readInt();
        }

        /**
         * 是否已学满允许的学习时间
         */
        public boolean checkIsExceedLearnTime() {
            // A maxLearnTime of 0 or less turns the limit off, so the result is false whatever
            // learnTime is. With maxLearnTime 30, a learnTime of 29 gives false, while 30 or more
            // gives true.
            return maxLearnTime > 0 && learnTime >= maxLearnTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor above; swapping two reads of the
            // same type would silently exchange their values.
            dest.writeLong(this.drawerId);
            dest.writeString(this.drawerName);
            dest.writeString(this.promptMsg);
            dest.writeInt(this.type);
            dest.writeInt(this.isLocked);
            dest.writeString(this.url);
            dest.writeLong(this.choiceCourseId);
            dest.writeLong(this.courseId);
            dest.writeInt(this.learnTime);
            dest.writeInt(this.maxLearnTime);
        }

        public static final Creator<DrawerList> CREATOR = new Creator<DrawerList>() {
            @Override
            public DrawerList createFromParcel(Parcel source) {
                return new DrawerList(source);
            }

            @Override
            public DrawerList[] newArray(int size) {
                return new DrawerList[size];
            }
        };
    }
}
