package com.lanberia.notepad.module.todolist.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.notepad.R;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 添加待办子项的列表Adapter
 */

public class TodoAddListAdapter extends BaseAdapter<TodoChildBean, TodoAddListAdapter.BaseAddTodoViewHolder> {

    @NonNull
    @Override
    public BaseAddTodoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAddTodoViewHolder holder;
        //viewType 1000 对应“添加”条目
        if (1000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_add_todo_add, parent, false);
            holder = new AddTodoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_add_todo_item, parent, false);
            holder = new TodoViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry cannot report its own type, so it takes the base adapter's type instead.
        TodoChildBean bean = getItem(position);
        if (bean != null) {
            return bean.getItemType();
        }
        return super.getItemViewType(position);
    }

    /**
     * Common parent so the adapter can hold both row kinds under a single holder type.
     */
    public abstract static class BaseAddTodoViewHolder extends BaseViewHolder<TodoChildBean> {

        public BaseAddTodoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class TodoViewHolder extends BaseAddTodoViewHolder {

        public EditText descEdit;

        public TextView labelText;

        public ImageView deleteImage;

        private TextWatcher descWatcher;

        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
            descEdit = itemView.findViewById(R.id.et_todo_add_todo);
            labelText = itemView.findViewById(R.id.tv_todo_add_label);
            deleteImage = itemView.findViewById(R.id.img_todo_add_del);
        }

        @Override
        public void bindData(TodoChildBean childTodo, int position) {
            if (childTodo == null) {
                return;
            }

            // The delete icon reports this bean and the holder's current layout position to the
            // adapter's click listener.
            addClickListener(deleteImage, childTodo, this.getLayoutPosition());
            setText(labelText, "子待办项");
            // The previous binding's watcher must come off before setText; otherwise loading the
            // new text would fire it and copy this bean's description into the bean the row showed
            // before.
            if (descWatcher != null) {
                descEdit.removeTextChangedListener(descWatcher);
            }
            setText(descEdit, childTodo.getDesc());

            descWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes every edit into the bound bean in place; the watcher captures this
                    // particular bean, which is why a fresh one is made on each bind.
                    String desc = s.toString();
                    childTodo.setDesc(desc);
                }
            };
            descEdit.addTextChangedListener(descWatcher);

        }
    }

    public static class AddTodoViewHolder extends BaseAddTodoViewHolder {

        public AddTodoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * This row has no bean fields to show.
         */
        @Override
        public void bindData(TodoChildBean bean, int position) {

        }
    }

}
