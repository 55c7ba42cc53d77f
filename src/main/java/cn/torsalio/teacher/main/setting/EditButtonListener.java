/*
 * Toggles the user info form from the title bar button: in edit mode a click saves the form,
 * otherwise it unlocks the fields for editing.
 */
package cn.torsalio.teacher.main.setting;

import android.view.View;

class EditButtonListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    EditButtonListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.editable) {
            fragment.saveUserInfo();
        } else {
            fragment.switchToEdit();
        }
    }
}
