/*
 * Data holder for one homework record and its attachments, with helpers that turn its codes and
 * flags into display strings from Android string resources. The integer state uses the four
 * STATE_TYPE codes 0 to 3, and getStateName maps each code to its label. Attachments are
 * EnclosureList entries that can also serve as menu items, showing their file name as the menu
 * label.
 */
package cn.torsalio.teacher.api.response.model;

import android.content.Context;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.MenuEntry;

import java.util.ArrayList;

public class WorkResponseModel
{
    public static final int STATE_TYPE_UNCOMMIT = 0;
    public static final int STATE_TYPE_UNLOOK = 1;
    public static final int STATE_TYPE_LOOK = 2;
    public static final int STATE_TYPE_UNQUALIFIED = 3;

    public String creatorName;

    public String issueRange;

    public String homeworkTitle;

    public String homeworkContent;

    public String createDate;

    public String endDate;

    public boolean needAnnex;//附件

    public boolean needVideo;//需要视频

    public boolean isHasVideo;

    public String workContent;//作业内容

    /**
     * Expected to hold one of the STATE_TYPE codes; getStateName turns it into text.
     */
    public int state;//作业状态

    public String readPeople;

    public String readTime;

    public String results;

    public ArrayList<EnclosureList> enclosureList;
    public ArrayList<EnclosureList> studentAttachmentList;

    public boolean isDraft;

    public boolean isResubmit;

    /**
     * Attachment entry of name and URI; as a MenuEntry it lists under its name.
     */
    public static class EnclosureList implements MenuEntry
    {
        public String attName;
        public String attUri;

        public EnclosureList(String attName, String attUri)
        {
            this.attName = attName;
            this.attUri = attUri;
        }

        @Override
        public String getMenuName()
        {
            return attName;
        }
    }

    /**
     * Any state outside 0 to 3 falls through the switch and yields an empty string; for example, 7
     * returns "" rather than failing.
     */
    public static String getStateName(int state, Context context)
    {
        //0未提交1未读2已读3不合格
        String stateName = "";
        switch (state)
        {
            case STATE_TYPE_UNCOMMIT:
                stateName = context.getString(R.string.jj10_work_state_uncommit);
                break;
            case STATE_TYPE_LOOK:
                stateName = context.getString(R.string.jj10_work_state_look);
                break;
            case STATE_TYPE_UNLOOK:
                stateName = context.getString(R.string.jj10_work_state_unlook);
                break;
            case STATE_TYPE_UNQUALIFIED:
                stateName = context.getString(R.string.jj10_work_state_unqualified);
                break;
        }
        return stateName;
    }

    /**
     * True picks the agree text and false the disagree text.
     */
    public static String getCommitMsg(boolean isAgree, Context context)
    {
        return isAgree ? context.getString(R.string.jj10_work_commit_agree) : context.getString(R.string.jj10_work_commit_unagree);
    }

    /**
     * Both this and getNeedVideo share the same need and unneed strings, so only the flag they
     * read differs.
     */
    public String getNeedAnnex(Context context)
    {
        return needAnnex ? context.getString(R.string.jj10_work_need) : context.getString(R.string.jj10_work_unneed);
    }

    public String getNeedVideo(Context context)
    {
        return needVideo ? context.getString(R.string.jj10_work_need) : context.getString(R.string.jj10_work_unneed);
    }
}
