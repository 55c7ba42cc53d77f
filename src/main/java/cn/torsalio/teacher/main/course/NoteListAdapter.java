/*
 * Adapts note items to list rows: BaseHolderAdapter calls createView to inflate a row,
 * createHolder to look up its views once, and bindView to fill a holder for a position. Each edit
 * icon gets the fragment's tagClickListener once, when its holder is created, and every bind
 * stores that row's NoteItem as the icon's tag.
 */
package cn.torsalio.teacher.main.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.NoteListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 列表布局的适配器
 */
public class NoteListAdapter extends BaseHolderAdapter {

    final NoteListFragment fragment;

    public NoteListAdapter(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View view) {
        bindNoteItem((NoteItemHolder) holder, position, view);
    }

    @Override
    protected ItemHolder createHolder(View root) {
        return createNoteHolder(root);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(fragment.baseActivity).
                inflate(R.layout.jj_note_item, parent, false);
    }

    /**
     * Views are looked up once here and kept in the holder, so binding does no findViewById calls.
     */
    protected NoteItemHolder createNoteHolder(View root) {
        NoteItemHolder holder = new NoteItemHolder(fragment);
        holder.titleView = (TextView) root.findViewById(R.id.jj_note_item_title);
        holder.timeView = (TextView) root.findViewById(R.id.jj_note_time);
        holder.contentView = (TextView) root.findViewById(R.id.jj_note_content);
        holder.editIcon = (ImageView) root.findViewById(R.id.jj_note_edit_icon);
        holder.editIcon.setOnClickListener(fragment.tagClickListener);
        return holder;
    }

    /**
     * getItem must return a NoteListResponseModel.NoteItem or the cast fails; the icon's tag is
     * overwritten on every bind, so a recycled row's icon carries the item it now shows.
     */
    protected void bindNoteItem(NoteItemHolder holder, int position, View view) {
        holder.clear();
        NoteListResponseModel.NoteItem item = (NoteListResponseModel.NoteItem) getItem(position);
        holder.contentView.setText(item.noteContent);
        holder.titleView.setText(item.courseName);
        holder.timeView.setText(item.createTime);
        holder.editIcon.setTag(item);
    }
}
