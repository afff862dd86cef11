package com.dorromex.baselib.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseAdapter}. The adapter binds each row through {@link #bindData}; holders
 * write their binding there, or in {@link #bindItem}, which bindData reaches when it is not
 * overridden. A tap on the row calls {@link #onItemClick}, a long press
 * {@link #onItemLongClick}, and a tap on a view given to {@link #addClickListener} the child
 * listeners; each then reports to the listener the adapter handed on.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public interface OnInnerItemClickListener<T> extends OnItemClickListener<T> {
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T data, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T data, int position);
    }

    public interface OnItemViewClickListener<T> {
        void onItemViewClick(View view, T data, int position);
    }

    public interface OnEditItemListener<T> {
        void onEditItem(T data, int position);
    }

    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;
    public OnItemChildClickListener<T> itemChildClickListener;
    public OnItemViewClickListener<T> itemViewClickListener;
    public OnEditItemListener<T> editItemListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(T data, int position) {
        bindItem(data, position);
    }

    public void bindItem(T data, int position) {
    }

    public void onItemClick(T data, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data, position);
        }
    }

    public void onItemLongClick(T data, int position) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(data, position);
        }
    }

    /** Reports taps on a view inside the row to the child and view listeners. */
    public void addClickListener(View view, T data, int position) {
        view.setOnClickListener(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(v, data, position);
            }
            if (itemViewClickListener != null) {
                itemViewClickListener.onItemViewClick(v, data, position);
            }
        });
    }

    /** Asks the adapter's edit listener to act on this row. */
    public void onEditItem(T data, int position) {
        if (editItemListener != null) {
            editItemListener.onEditItem(data, position);
        }
    }

    public void setText(TextView view, CharSequence text) {
        view.setText(text == null ? "" : text);
    }
}
