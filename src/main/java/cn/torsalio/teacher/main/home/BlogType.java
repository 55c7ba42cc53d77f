/*
 * Pairs a display label with an integer blog type code, so the send-blog type picker can list the
 * label and report which code was chosen.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.main.common.MenuEntry;

class BlogType implements MenuEntry {
    
    final SendBlogFragment fragment;
    
    public BlogType(SendBlogFragment fragment, String label, int type) {
        this.fragment = fragment;
        this.label = label;
        this.type = type;
    }
    
    private String label;
    int type;
    
    @Override
    public String getMenuName() {
        return label;
    }
}
