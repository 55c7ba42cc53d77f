/*
 * One popup menu row; the adapter shows only its menu name.
 */
package cn.torsalio.teacher.main.common;

public interface MenuEntry {
    String getMenuName();
}
