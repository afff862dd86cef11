/*
 * Adapts a changeable list to a RecyclerView and sends row gestures to listeners held on the
 * adapter. Each bind copies the five listeners onto the holder. It wires the row's tap and long
 * press to the holder's callbacks with that moment's item and position, then lets the holder fill
 * its views. The edit methods change dataList first and then notify, so rows rebind against the
 * new contents. A listener set later reaches a row only when that row is bound again.
 */
package com.dorromex.baselib.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #dataList}: it binds each row's item through the holder and hands
 * the row the listeners set here.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Adds nothing to the holder's callback; it offers the same signature under the adapter's
     * name.
     */
    public interface OnItemClickListener<T> extends BaseViewHolder.OnItemClickListener<T> {
    }

    public List<T> dataList = new ArrayList<>();

    public BaseViewHolder.OnItemClickListener<T> itemClickListener;
    public BaseViewHolder.OnItemLongClickListener<T> itemLongClickListener;
    public BaseViewHolder.OnItemChildClickListener<T> itemChildClickListener;
    public BaseViewHolder.OnItemViewClickListener<T> itemViewClickListener;
    public BaseViewHolder.OnEditItemListener<T> editItemListener;

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = getItem(position);
        holder.itemClickListener = itemClickListener;
        holder.itemLongClickListener = itemLongClickListener;
        holder.itemChildClickListener = itemChildClickListener;
        holder.itemViewClickListener = itemViewClickListener;
        holder.editItemListener = editItemListener;
        // The lambda keeps the position of this bind, which is why addItem and removeItem rebind
        // every later row after a shift.
        holder.itemView.setOnClickListener(v -> holder.onItemClick(item, position));
        holder.itemView.setOnLongClickListener(v -> {
            holder.onItemLongClick(item, position);
            // Returning true consumes the press so it does not also count as a tap; that happens
            // only when a long-click listener is set.
            return itemLongClickListener != null;
        });
        holder.bindData(item, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getData() {
        return dataList;
    }

    /** Shows a new list; the adapter keeps the list it is given. */
    public void setData(List<T> list) {
        // A null list becomes an empty one, so getItemCount and the edit methods never meet null.
        dataList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        setData(list);
    }

    public void addItem(int position, T item) {
        dataList.add(position, item);
        notifyItemInserted(position);
        // Rebinds every row from the insert point to the end. For example, with 5 items and an
        // insert at 2, size becomes 6 and the range (2, 4) covers rows 2 to 5.
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    public void addItems(int position, List<T> items) {
        dataList.addAll(position, items);
        // Items in the middle shift many positions, so every row is rebound at once.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        // For example, with 5 items and a removal at 1, size becomes 4 and the range (1, 3)
        // rebinds rows 1 to 3 with their new positions.
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    /** Removes the given items, which start at {@code position}. */
    public void removeItems(List<T> items, int position) {
        // removeAll drops every element equal to one in items, wherever it sits in the list.
        dataList.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(BaseViewHolder.OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(BaseViewHolder.OnItemChildClickListener<T> listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemViewClickListener(BaseViewHolder.OnItemViewClickListener<T> listener) {
        this.itemViewClickListener = listener;
    }

    public void setOnEditItemListener(BaseViewHolder.OnEditItemListener<T> listener) {
        this.editItemListener = listener;
    }
}
