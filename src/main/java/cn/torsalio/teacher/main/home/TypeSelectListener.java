/*
 * Applies a type picked from the send-blog menu. The entry is cast to BlogType, its label is shown
 * in typeView, and its code is stored as the view's tag for submit to read.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;

class TypeSelectListener implements MenuActionListener {
    
    final SendBlogFragment fragment;
    
    TypeSelectListener(SendBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry item) {
        BlogType type = (BlogType) item;
        fragment.typeView.setText(type.getMenuName());
        fragment.typeView.setTag(type.type);
    }

    @Override
    public void onDismiss() {
    }
}
