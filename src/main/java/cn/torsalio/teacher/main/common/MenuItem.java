/*
 * Menu entry that pairs a display name with a type number; MenuCallback switches on the type and
 * handles 0 and 1.
 */
package cn.torsalio.teacher.main.common;

class MenuItem implements MenuEntry {
    final VideoHtmlActivity activity;
    private String name;
    int type;

    public MenuItem(VideoHtmlActivity activity, String name, int type)  {
        this.activity = activity;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getMenuName() {
        return name;
    }
}
