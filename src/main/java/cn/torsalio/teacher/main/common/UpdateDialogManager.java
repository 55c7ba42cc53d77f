/*
 * Shows the update dialog. checkUpdate makes several calls into the update package and registers
 * an UpdateListener, whose callback reaches showUpdateDialog for code 0. That method builds a
 * dialog the back key cannot close and checks whether the file returned for the response exists.
 * The answer decides the confirm button's action and the message text.
 */
package cn.torsalio.teacher.main.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.R;

import java.io.File;

/**
 * 更新版本对话框管理类
 */
public class UpdateDialogManager {

    private static UpdateDialogManager instance;

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static final UpdateDialogManager getInstance() {
        if(instance == null) {
            instance = new UpdateDialogManager();
        }
        return instance;
    }

    public void checkUpdate(Activity activity) {
        com.umeng.update.m.a(true);
        com.umeng.update.c_2.a(false);
        com.umeng.update.c_2.b(false);
        com.umeng.update.c_2.a(new UpdateListener(this, activity));

        com.umeng.update.c_2.a(activity);
    }

    /**
     * 显示更新对话框
     */
    public void showUpdateDialog(Activity activity, com.umeng.update.p res) {
        final Dialog dialog = new Dialog(activity, R.style.Translucent);
        dialog.setOnKeyListener(new NoBackKeyListener(this));
        File willUpdateFile = com.umeng.update.c_2.a(activity, res);
        // fileReady needs a file that is non-null and also exists on disk; it drives the confirm
        // action and the extra message line.
        dialog.setContentView(buildUpdateView(willUpdateFile != null && willUpdateFile.exists(), activity, willUpdateFile, res));
        dialog.show();
    }

    private View buildUpdateView(boolean fileReady, Activity activity, File file, com.umeng.update.p res) {
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the dialog takes it as its content view.
        View root = layoutInflater.inflate(R.layout.umeng_update_dialog, null, false);

        // The check view and the wifi indicator are hidden, leaving only the message and the two
        // buttons.
        root.findViewById(R.id.umeng_update_id_check).setVisibility(View.GONE);
        TextView cancel = (TextView)root.findViewById(R.id.umeng_update_id_cancel);
        cancel.setText(R.string.cm10_exit);
        cancel.setOnClickListener(new CancelClickListener(this, activity));
        TextView ok = (TextView)root.findViewById(R.id.umeng_update_id_ok);
        ok.setText(R.string.cm10_updata);
        ok.setOnClickListener(new UpdateConfirmClickListener(this, fileReady, activity, file, res));
        ((TextView)root.findViewById(R.id.umeng_update_content)).setText(buildUpdateMessage(activity, res, fileReady));
        root.findViewById(R.id.umeng_update_wifi_indicator).setVisibility(View.GONE);

        return root;
    }

    private String buildUpdateMessage(Context context, com.umeng.update.p res, boolean fileReady) {
        StringBuffer updateMsg = new StringBuffer();
        // Example message: the new-version label plus res.c_3, then a line break, then the ready
        // note only when fileReady, then two more breaks and res.b. Without the note, two blank
        // lines sit before res.b.
        updateMsg.append(context.getResources().getString(R.string.cm10_new_verson));
        updateMsg.append(res.c_3);
        updateMsg.append("\r\n");
        if (fileReady) {
            updateMsg.append(context.getResources().getString(R.string.cm10_new_verson_download));
        }

        updateMsg.append("\r\n").append("\r\n");
        updateMsg.append(res.b);

        return updateMsg.toString();
    }

}
