/*
 * RecyclerView adapter base that adds multi-select editing. onCreateViewHolder gives each holder a
 * callback that routes toggles and selection queries back into this adapter, and onBindViewHolder
 * copies the current edit flag into the holder. The selection lives in selectedItems. allItems,
 * set separately through setAllItems, is what select-all works against, while deleteSelected
 * removes from the inherited dataList.
 */
package com.lanberia.notepad.module.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNotepadEditAdapter<T, VH extends BaseEditViewHolder<T>> extends BaseAdapter<T, VH> {
    /**
     * allItems is separate from dataList. Callers must refresh it through setAllItems, or
     * select-all and isAllSelected measure against a stale list.
     */
    public List<T> allItems = new ArrayList<>();
    public boolean editMode;
    public OnItemSelectedListener<T> listener;
    /**
     * Membership is tested with List.contains and remove, so matching relies on T's equals.
     */
    public List<T> selectedItems = new ArrayList<>();

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T t, boolean selected);
    }

    public abstract VH createItemViewHolder(@NonNull ViewGroup viewGroup, int i);

    /**
     * Flips one item's membership and then reports the new state: the first toggle fires (item,
     * true), a second fires (item, false). It does not call notifyDataSetChanged, so the holder
     * must refresh its own row.
     */
    public void toggleSelection(T t) {
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
        if (this.selectedItems.contains(t)) {
            this.selectedItems.remove(t);
        } else {
            this.selectedItems.add(t);
        }
        OnItemSelectedListener<T> onItemSelectedListener = this.listener;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(t, this.selectedItems.contains(t));
        }
    }

    /**
     * Leaving edit mode drops the selection, while entering it keeps whatever was selected. Every
     * row is redrawn so that onBindViewHolder hands the new flag to each holder.
     */
    public void toggleEditMode() {
        boolean enabled = !this.editMode;
        this.editMode = enabled;
        if (!enabled) {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Trace: with selectedItems [b] and allItems [a,b,c], removeAll leaves [], and addAll gives
     * [a,b,c]. Selected items that are missing from allItems stay selected. The listener is not
     * called here.
     */
    public void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            List<T> list = this.allItems;
            if (list != null && this.selectedItems != null) {
                // Avoid duplicates for items that were already selected
                this.selectedItems.removeAll(list);
                this.selectedItems.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        List<T> list = this.selectedItems;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Removes from dataList but not from allItems, so deleted items remain in allItems until
     * setAllItems is called again. The selection is cleared even when either list is null.
     */
    public void deleteSelected() {
        List<T> selected;
        List<T> items = this.dataList;
        if (items != null && (selected = this.selectedItems) != null) {
            items.removeAll(selected);
        }
        clearSelection();
        notifyDataSetChanged();
    }

    public List<T> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Compares sizes only. For example, with 3 items in allItems and 3 in selectedItems, it
     * returns true even if some selected items lie outside allItems. An empty allItems always
     * gives false.
     */
    public boolean isAllSelected() {
        List<T> all;
        List<T> selected = this.selectedItems;
        return (selected == null || (all = this.allItems) == null || all.size() <= 0 || this.selectedItems.size() < this.allItems.size()) ? false : true;
    }

    public boolean isSelected(T t) {
        List<T> list = this.selectedItems;
        return list != null && list.contains(t);
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * The flag is set before delegating, so the holder already has the current mode when the base
     * bind runs.
     */
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        if (vh != null) {
            vh.setEditMode(this.editMode);
        }
        super.onBindViewHolder(vh, i);
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        VH holder = createItemViewHolder(viewGroup, i);
        holder.setCallback(new BaseEditViewHolder.EditCallback<T>() {
            @Override
            public void toggle(T t) {
                BaseNotepadEditAdapter.this.toggleSelection(t);
            }

            @Override
            public boolean isSelected(T t) {
                return BaseNotepadEditAdapter.this.isSelected(t);
            }
        });
        return holder;
    }

    public void setAllItems(List<T> list) {
        this.allItems = list;
    }

    public void setListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }
}
