package com.lanberia.notepad.module.todolist.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.notepad.R;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 代办子列表Adapter
 */

public class TodoChildListAdapter extends BaseAdapter<TodoChildBean, TodoChildListAdapter.TodoChildViewHolder> {

    @NonNull
    @Override
    public TodoChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_todo_child, parent, false);
        return new TodoChildViewHolder(view);
    }

    public static class TodoChildViewHolder extends BaseViewHolder<TodoChildBean> {

        public ImageView checkIcon;

        public TextView descText;

        public TodoChildViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.img_todo_child_check);
            descText = itemView.findViewById(R.id.tv_todo_child_desc);
        }

        @Override
        public void bindData(final TodoChildBean childBean, int position) {
            if (childBean == null) {
                return;
            }

            // Both branches set the icon and the flag explicitly because holders are reused: a row
            // first bound as done and later rebound as undone would otherwise keep its
            // strike-through.
            if (childBean.isChildStatus()) {
                //这条代办子项已完成，文案上添加删除线，并显示选中状态图标
                checkIcon.setImageResource(R.mipmap.notepad_ic_todo_checked);
                // OR and AND-NOT change only the strike-through bit and keep any other paint flags
                // the view already has.
                descText.setPaintFlags(descText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                //这条代办子项未完成，文案上去除删除线，并显示未选中状态图标
                checkIcon.setImageResource(R.mipmap.notepad_ic_todo_unchecked);
                descText.setPaintFlags(descText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            setText(descText, childBean.getDesc());
            // The click carries the bean and the current layout position; no state is changed in
            // this holder.
            addClickListener(checkIcon, childBean, this.getLayoutPosition());

        }

    }

}
