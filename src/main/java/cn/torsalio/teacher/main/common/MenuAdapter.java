/*
 * List adapter for the popup menu. It inflates one row layout per item and keeps the row's name
 * text and divider in a MenuViewHolder. The base adapter's create and bind hooks then fill those
 * views from each MenuEntry.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

class MenuAdapter<S> extends BaseHolderAdapter {
    private Context context;
    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.jj_pop_item, parent, false);
    }

    @Override
    protected ItemHolder createHolder(View rootView) {
        return createMenuViewHolder(rootView);
    }

    protected MenuViewHolder createMenuViewHolder(View rootView){
        MenuViewHolder menuViewHolder = new MenuViewHolder();
        menuViewHolder.nameView = (TextView)rootView.findViewById(R.id.jj_menu_name);
        menuViewHolder.divider = rootView.findViewById(R.id.jj_menu_line);
        return menuViewHolder;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View rootView) {
        // createHolder here only produces MenuViewHolder instances, so the cast matches them.
        bindView((MenuViewHolder)holder, position, rootView);
    }

    protected void bindView(MenuViewHolder holder, int position, View rootView) {
        // Reset comes first because rows are reused; without it, a row that once showed a divider
        // would keep it.
        holder.reset();
        MenuEntry item = (MenuEntry)getItem(position);
        holder.nameView.setText(item.getMenuName());
        // Every row except the last gets a divider. With 3 items, positions 0 and 1 show it and
        // position 2 stays hidden from reset.
        if(position != getCount()-1) {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }
}
