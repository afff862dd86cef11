/*
 * Adapts a list of NotepadListItem rows, each either a month header (type 1000) or a note entry
 * (type 1001), to a RecyclerView on top of BaseNotepadEditAdapter. getItemViewType reads the row's
 * own type field, and createItemViewHolder turns that type into one of two holders whose bindItem
 * fills the views. Header rows keep their expanded state in the item's checked flag and report
 * taps on the expand text through the item child listener. Entry rows show a selection image in
 * edit mode and toggle selection on click; outside edit mode a click opens the note detail.
 */
package com.lanberia.notepad.module.notepad.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.notepad.route.NotepadRouter;

import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

import com.common.base.util.DateFormatUtil;
import baselib.utils.ResourceHelper;

import java.util.List;

/**
 * Both holder types extend BaseNotepadViewHolder, so a single holder type parameter covers month
 * headers and note entries.
 */
public class NotepadListAdapter extends BaseNotepadEditAdapter<NotepadListAdapter.NotepadListItem, NotepadListAdapter.BaseNotepadViewHolder> {

    @Override
    public void onBindViewHolder(
            @NonNull BaseNotepadViewHolder holder, int position
    ) {

        // Adds nothing to the base binding; all row-specific work is in the holders' bindItem.
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseNotepadViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseNotepadViewHolder viewHolder;
        // 1000：月份标题，1001：记事本条目
        if (viewType == 1000) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_month_title, parent, false);
            viewHolder = new NotepadMonthViewHolder(view);
        } else if (viewType == 1001) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
            viewHolder = new NotepadListItemViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
            viewHolder = new NotepadListItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        NotepadListItem item = getItem(position);
        // When getItem yields null the base adapter's default type is used, which
        // createItemViewHolder also maps to the entry layout unless it equals 1000 or 1001.
        if (item != null) {
            return item.getType();
        }
        return super.getItemViewType(position);
    }

    /**
     * Common parent that lets createItemViewHolder return either holder under one declared type.
     */
    public static abstract class BaseNotepadViewHolder extends BaseEditViewHolder<NotepadListItem> {

        public BaseNotepadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 分割标题项
     */
    public static class NotepadMonthViewHolder extends BaseNotepadViewHolder {

        public TextView monthText;
        public TextView expandText;

        public NotepadMonthViewHolder(@NonNull View itemView) {
            super(itemView);

            monthText = itemView.findViewById(R.id.tv_notepad_month);
            expandText = itemView.findViewById(R.id.tv_expand);
        }

        @Override
        public void bindItem(NotepadListItem item, int position) {
            if (item != null) {
                BaseNotepadEntity entity = item.getEntity();
                if (entity != null) {
                    // The header text is the entity's creation time formatted as a four-digit year
                    // and two-digit month with Chinese year and month suffixes.
                    String format = DateFormatUtil.format(entity.getCreateTime(), "yyyy年MM月");
                    setText(monthText, format);
                }
                // The item's checked flag doubles as the expanded state: true shows 折叠 with the up
                // arrow, false shows 展开 with the down arrow.
                boolean expanded = item.isChecked();
                setText(expandText, expanded ? "折叠" : "展开");
                Drawable arrow = ResourceHelper.getDrawable(expanded ? R.mipmap.notepad_ic_notepad_expand_up : R.mipmap.notepad_ic_notepad_expand_down);
                // setCompoundDrawables does not size drawables itself, so the bounds must be set
                // here or the arrow is not drawn.
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                expandText.setCompoundDrawables(null, null, arrow, null);
                // The handler re-reads checked at tap time, flips label and arrow to the opposite
                // state, and notifies the listener while the item still holds the old state; only
                // then is the new state stored, so a listener calling isChecked() sees the value
                // from before the tap.
                expandText.setOnClickListener(v -> {
                    boolean isExpand = item.isChecked();
                    setText(expandText, isExpand ? "展开" : "折叠");
                    Drawable drawable = ResourceHelper.getDrawable(isExpand ? R.mipmap.notepad_ic_notepad_expand_down : R.mipmap.notepad_ic_notepad_expand_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandText.setCompoundDrawables(null, null, drawable, null);
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(expandText, item, getLayoutPosition());
                    }
                    item.setChecked(!isExpand);
                });
            }
        }
    }

    /**
     * 记事本子项
     */
    public static class NotepadListItemViewHolder extends BaseNotepadViewHolder {

        public ImageView checkImage;
        public TextView titleText;
        public TextView contentText;
        public TextView dateText;

        public NotepadListItemViewHolder(@NonNull View itemView) {
            super(itemView);

            checkImage = itemView.findViewById(R.id.img_notepad_del_check);
            titleText = itemView.findViewById(R.id.tv_notepad_title);
            contentText = itemView.findViewById(R.id.tv_notepad_content);
            dateText = itemView.findViewById(R.id.tv_notepad_date);
        }

        @Override
        public void bindItem(NotepadListItem item, int position) {
            if (item != null) {
                NotepadEntity entity = item.getEntity();
                if (entity != null) {
                    setText(titleText, entity.getTitle());
                    setText(contentText, entity.getDesc());
                    String format = DateFormatUtil.format(entity.getCreateTime(), "yyyy-MM-dd HH:mm");
                    setText(dateText, format);
                }
                // editMode is read at bind time, so the check image appears or disappears only
                // when a row is bound.
                if (editMode) {
                    checkImage.setVisibility(View.VISIBLE);
                } else {
                    checkImage.setVisibility(View.GONE);
                }
                // The image reflects selection even while hidden, so it is already correct once
                // edit mode makes it visible.
                checkImage.setImageResource(isItemSelected(item) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            }
        }

        @Override
        public void onItemClick(NotepadListItem item, int position) {
            super.onItemClick(item, position);
            // In edit mode a click toggles selection and redraws only this row's check image;
            // outside edit mode it opens the note detail with the row's entity.
            if (editMode) {
                toggleItem(item);
                checkImage.setImageResource(isItemSelected(item) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            } else {
                NotepadRouter.openNotepadDetail(item.getEntity());
            }
        }
    }

    /**
     * 列表 item 实体
     */
    public static class NotepadListItem {

        public List<NotepadListItem> children;
        /**
         * 1000 renders as a month header and 1001 as a note entry; any other value also renders as
         * an entry.
         */
        public int type;
        public NotepadEntity entity;
        /**
         * For header rows, true means expanded.
         */
        public boolean checked;

        public List<NotepadListItem> getChildren() {
            return children;
        }

        public int getType() {
            return type;
        }

        public NotepadEntity getEntity() {
            return entity;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The setters for checked, type and entity return this so calls can be chained;
         * setChildren returns nothing.
         */
        public NotepadListItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public void setChildren(List<NotepadListItem> children) {
            this.children = children;
        }

        public NotepadListItem setType(int type) {
            this.type = type;
            return this;
        }

        public NotepadListItem setEntity(NotepadEntity entity) {
            this.entity = entity;
            return this;
        }
    }
}
