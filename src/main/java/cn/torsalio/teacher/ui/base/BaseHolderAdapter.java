/*
 * ListView adapter over a list of items with one holder per row view. getView reuses a recycled
 * view and creates the view or holder only when missing. On every call it updates the holder's
 * position and item, then lets the subclass fill the row in bindView.
 */
package cn.torsalio.teacher.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseHolderAdapter<T, Holder extends ItemHolder<T>> extends BaseAdapter {
    /**
     * May be null, which getCount reports as zero rows.
     */
    private ArrayList< T > items;

    public void setItems(ArrayList< T > items) {
        // Keeps the given list itself, then tells the list view to redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList< T > getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        // A null list yields null; otherwise position must be within the list.
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null) view = createView(parent);
        // The holder lives on the row view under a fixed tag key, reused for both reading and
        // writing.
        ItemHolder<T> holder = (ItemHolder<T>)view.getTag(100000008);
        if(holder == null) holder = this.createHolder(view);
        // Set on every call, since a recycled view's holder still carries its previous row.
        holder.position = position;
        holder.item = getItem(position);
        bindView((Holder)holder, position, view);
        view.setTag(100000008, holder);
        return view;
    }

    protected abstract View createView(ViewGroup parent);
    protected abstract Holder createHolder(View view);
    protected abstract void bindView(Holder holder, int position, View view);
}
