package com.lanberia.notepad.module.todolist.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.util.DateFormatUtil;
import app.notepad.route.NotepadRouter;

import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办列表Adapter
 */
public class TodoListAdapter extends BaseNotepadEditAdapter<ToDoListEntity, TodoListAdapter.TodoListViewHolder> {

    /**
     * Positions listed here have their sub-items hidden and rows absent from it show them, so
     * every row starts expanded. The list stores row positions, not entries.
     */
    public List<Integer> expandedPositions = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull TodoListViewHolder holder, int position) {
        // The shared list is handed over before the base binding runs, so the holder reads the
        // current set.
        holder.setExpandedPositions(expandedPositions);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public TodoListViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_todo_list, parent, false);
        TodoListViewHolder viewHolder = new TodoListViewHolder(view);
        return viewHolder;
    }

    public void toggleExpanded(int position) {
        if (expandedPositions == null) {
            return;
        }

        // The Integer cast makes remove delete by value; with an int it would remove by index, so
        // toggling 5 in the list [2, 5] would throw.
        if (expandedPositions.contains(position)) {
            expandedPositions.remove((Integer) position);
        } else {
            expandedPositions.add((Integer) position);
        }
        // Only this row is rebound, which redraws its arrow and the child list's visibility.
        notifyItemChanged(position);
    }

    public static class TodoListViewHolder extends BaseEditViewHolder<ToDoListEntity> {

        public ImageView checkImage;

        public ImageView expandImage;

        public TextView expandText;

        public TextView titleText;

        public RecyclerView childRecycler;

        public TodoChildListAdapter childAdapter;

        public ImageView deleteCheck;

        public TextView timeText;

        public RelativeLayout maskLayout;

        public List<Integer> expandedPositions;

        public TodoListViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rel_todo);
            checkImage = itemView.findViewById(R.id.img_todo_check);
            expandImage = itemView.findViewById(R.id.img_todo_expand);
            expandText = itemView.findViewById(R.id.tv_todo_expand);
            titleText = itemView.findViewById(R.id.tv_todo_title);
            childRecycler = itemView.findViewById(R.id.recycler_todo_child_list);
            deleteCheck = itemView.findViewById(R.id.img_todo_del_check);
            timeText = itemView.findViewById(R.id.tv_todo_time);
            maskLayout = itemView.findViewById(R.id.linear_mask);

            // One child adapter per holder, kept while the holder is recycled; each bind replaces
            // its data.
            childAdapter = new TodoChildListAdapter();
            childRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            childRecycler.setAdapter(childAdapter);

        }

        public final void setExpandedPositions(List<Integer> expandedPositions) {
            this.expandedPositions = expandedPositions;
        }

        @Override
        public void bindData(final ToDoListEntity todoListEntity, final int position) {
            if (todoListEntity == null) {
                return;
            }

            if (editMode) {
                deleteCheck.setVisibility(View.VISIBLE);
            } else {
                deleteCheck.setVisibility(View.GONE);
            }

            setText(titleText, todoListEntity.getTitle());
            setText(timeText, DateFormatUtil.format(todoListEntity.getCreateTime(), "yyyy-MM-dd HH:mm"));

            // Despite the field name, a listed position hides the children and shows the down
            // arrow.
            if (expandedPositions != null && expandedPositions.contains(position)) {
                //收起子待办
                expandImage.setImageResource(R.mipmap.notepad_ic_todo_expand_down);
                childRecycler.setVisibility(View.GONE);
            } else {
                //展开子待办
                expandImage.setImageResource(R.mipmap.notepad_ic_todo_expand_up);
                childRecycler.setVisibility(View.VISIBLE);
            }

            List<TodoChildBean> todoChildBeanList = todoListEntity.getTodoListObject();
            boolean todoStatus = todoListEntity.isTodoStatus();
            int finishedCount = 0;
            // An entry not marked done still counts as done when it has sub-items and none of the
            // non-null ones is unfinished. For three sub-items with two done, the flag stays false
            // and finishedCount is 2, giving "2/3"; with all three done it becomes true.
            if (!todoStatus && todoChildBeanList != null && todoChildBeanList.size() > 0) {
                //代办状态第一次判断
                boolean hitly = false;
                for (TodoChildBean childBean : todoChildBeanList) {
                    // Null sub-items are neither finished nor unfinished but still count in the
                    // size, so [done, null] shows as done with "2/2".
                    if (childBean == null) {
                        continue;
                    }
                    if (!childBean.isChildStatus()) {
                        //有一个子代办是未完成的，则总待办状态为未完成
                        hitly = true;
                    } else {
                        finishedCount++;
                    }
                }
                if (!hitly) {
                    //没有一个未完成的子代办，则总待办状态为完成
                    todoStatus = true;
                }
            }

            // The done branch always shows size/size, e.g. "4/4", even when the entry was marked
            // done directly while sub-items are unfinished, because the counting loop was skipped.
            if (todoStatus) {
                //这条待办已完成，文案上添加删除线，并显示选中状态图标
                if (todoChildBeanList != null) {
                    expandText.setText(todoChildBeanList.size() + "/" + todoChildBeanList.size());
                }
                checkImage.setImageResource(R.mipmap.notepad_ic_todo_checked);
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                maskLayout.setVisibility(View.VISIBLE);
            } else {
                //这条待办未完成，文案上去除删除线，并显示未选中状态图标
                checkImage.setImageResource(R.mipmap.notepad_ic_todo_unchecked);
                titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                if (todoChildBeanList != null) {
                    expandText.setText(finishedCount + "/" + todoChildBeanList.size());
                }
                maskLayout.setVisibility(View.GONE);
            }

            // With no sub-items, null or empty, the counter and arrow are hidden, so leftover or
            // "0/0" text never shows.
            if (todoChildBeanList != null && todoChildBeanList.size() > 0) {
                expandText.setVisibility(View.VISIBLE);
                expandImage.setVisibility(View.VISIBLE);
            } else {
                expandText.setVisibility(View.GONE);
                expandImage.setVisibility(View.GONE);
            }

            childAdapter.setData(todoChildBeanList);
            // A new listener is set on every bind so that it captures this row's entity and
            // bind-time position.
            childAdapter.setOnItemViewClickListener(new BaseViewHolder.OnItemViewClickListener<TodoChildBean>() {
                @Override
                public void onItemViewClick(View w, TodoChildBean childBean, int position1) {
                    if (w != null && w.getId() == R.id.img_todo_child_check) {
                        //这个是子待办的点击事件，判断子待办的完成状态
                        boolean success = childBean.isChildStatus();
                        //切换子待办状态
                        childBean.setChildStatus(!success);

                        // Recomputed from the child adapter's current list: null items are
                        // skipped, and an empty or null list counts as all done.
                        List<TodoChildBean> childBeans = childAdapter.getData();
                        boolean allSuccess = true;
                        if (childBeans != null) {
                            for (TodoChildBean item : childBeans) {
                                if (item != null) {
                                    allSuccess &= item.isChildStatus();
                                }
                            }
                        }
                        // This block notifies neither adapter, so the new icons show only once
                        // something rebinds the row.
                        todoListEntity.setTodoListObject(childBeans);
                        //把主代办状态也切换成对应的
                        todoListEntity.setTodoStatus(allSuccess);

                        if (itemChildClickListener != null) {
                            //回调父待办的点击监听
                            itemChildClickListener.onItemChildClick(w, todoListEntity, position);
                        }
                    }
                }
            });

            // Selection state comes from the base edit holder, so the icon is correct again after
            // recycling.
            deleteCheck.setImageResource(isItemSelected(todoListEntity) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);

            // These three views report the entry and current layout position to the parent's click
            // listener.
            addClickListener(checkImage, todoListEntity, this.getLayoutPosition());
            addClickListener(expandImage, todoListEntity, this.getLayoutPosition());
            addClickListener(expandText, todoListEntity, this.getLayoutPosition());
        }

        @Override
        public void onItemClick(ToDoListEntity todoListEntity, int position) {
            super.onItemClick(todoListEntity, position);
            if (editMode) {
                // Only the delete icon is updated in place; the row is not rebound.
                toggleItem(todoListEntity);
                deleteCheck.setImageResource(isItemSelected(todoListEntity) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            } else {
                NotepadRouter.openToDoListCreate(todoListEntity);
            }
        }
    }

}
