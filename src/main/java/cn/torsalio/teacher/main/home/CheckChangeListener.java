package cn.torsalio.teacher.main.home;

import android.widget.CompoundButton;

/**
 * Sets the fragment's isPrivate flag from whichever radio button becomes checked. Uncheck events
 * are ignored.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SendBlogFragment fragment;
	
	CheckChangeListener(SendBlogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only check events change the flag, so the paired uncheck of the other button leaves it
		// as set. sendBlog hands isPrivate on as the request's isPublic, so public sets it true.
		if (buttonView == fragment.publicRadio && isChecked) {
			fragment.isPrivate = true;
		} else if (buttonView == fragment.privateRadio && isChecked) {
			fragment.isPrivate = false;
		}
	}
}
