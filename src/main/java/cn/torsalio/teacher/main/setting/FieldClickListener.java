/*
 * Routes clicks on the user info form's fields: text fields get the soft keyboard, and the title
 * row opens a title picker when the form is editable.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.CommActivity;

class FieldClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    FieldClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids not listed, such as the avatar image, match no case and do nothing.
        switch (id) {
            case R.id.jj_userinfo_name:
            case R.id.jj_userinfo_id_code:
            case R.id.jj_userinfo_phone:
            case R.id.jj_userinfo_mobile:
            case R.id.jj_userinfo_work:
            case R.id.jj_userinfo_adds:
            case R.id.jj_userinfo_post:
            case R.id.jj_userinfo_qq:
            case R.id.jj_userinfo_email:
            case R.id.jj_userinfo_msn:
            case R.id.jj_userinfo_info:
                // The clicked view is looked up again by its id in the fragment's view and given
                // the keyboard.
                fragment.showKeyboard(fragment.getView().findViewById(id));
                break;
            case R.id.jj_userinfo_title:
                if (fragment.editable) {
                    // Request code 1 is the one UserInfoFragment.onActivityResult checks to read
                    // the picked title; in read-only mode the click is ignored.
                    fragment.startActivityForResult(CommActivity.createTitleListIntent(fragment.baseActivity), 1);
                }
                break;
        }
    }
}
