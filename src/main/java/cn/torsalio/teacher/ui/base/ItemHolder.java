/*
 * Per-row state that BaseHolderAdapter fills in before bindView runs.
 */
package cn.torsalio.teacher.ui.base;

public class ItemHolder<T> {
    /**
     * Stays -1 until the adapter assigns a row.
     */
    protected int position = -1;
    protected T item;
}
