package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.baselib.widget.TitleBar;

import notepad.todo.ToDoRepository;
import com.common.base.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办创建页面
 */
@Route(path = "/notepad/toDoListCreate")
public class ToDoCreateActivity extends BaseNightModeActivity {

    public TitleBar titleBar;
    public EditText nameEdit;
    public RecyclerView childRecycler;

    public TodoAddListAdapter adapter;

    /**
     * Null when the screen opens for a new to-do; filled by ARouter injection in onCreate before
     * loadData reads it.
     */
    @Autowired(name = "entity")
    public ToDoListEntity entity;


    public final void initRecycler() {
        childRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TodoAddListAdapter();
        childRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<TodoChildBean>() {
            @Override
            public void onItemClick(TodoChildBean item, int position) {
                // Tapping the add row inserts a blank child just before it, at itemCount - 1, so
                // the add row stays last; for example rows [a, b, add] become [a, b, new, add].
                if (item.getItemType() == TodoChildBean.ITEM_TYPE_ADD) {
                    TodoChildBean todoChildBean = new TodoChildBean();
                    adapter.addItem(adapter.getItemCount() - 1, todoChildBean);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseViewHolder.OnItemChildClickListener<TodoChildBean>() {
            @Override
            public void onItemChildClick(View view, TodoChildBean entity, int position) {
                // Only the delete icon removes a row, using the position passed to the listener.
                if (view != null && view.getId() == R.id.img_todo_add_del) {
                    adapter.removeItem(position);
                }
            }
        });
        // loadData needs the adapter created above and nameEdit already found, so it runs at the
        // end of initRecycler.
        loadData();
    }

    public final void initView() {
        titleBar = findViewById(R.id.title_bar_todo_create);
        nameEdit = findViewById(R.id.et_todo_name);
        childRecycler = findViewById(R.id.recycler_todo_add_child_list);
        initRecycler();
    }

    public final void loadData() {
        List<TodoChildBean> beans = new ArrayList<>();
        if (null != entity) {
            if (null != entity.getTodoListObject()) {
                // The children go into a new list, so appending the add row below leaves the
                // entity's own list unchanged.
                beans.addAll(entity.getTodoListObject());
            }
            if (null != entity.getTitle()) {
                nameEdit.setText(entity.getTitle());
            }
        }
        // The add row is appended last in both the create and edit cases; the save handler relies
        // on it being the final element.
        TodoChildBean todoChildBean = new TodoChildBean();
        todoChildBean.setItemType(TodoChildBean.ITEM_TYPE_ADD);
        beans.add(todoChildBean);
        adapter.setData(beans);
    }


    public final void initListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        titleBar.setRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // The name is trimmed first, so an input of only spaces counts as empty and is
                // rejected with a toast.
                String todoName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(todoName)) {
                    EventReporter.showToast("待办名称不能为空");
                    return;
                }
                List<TodoChildBean> temp = new ArrayList<>();
                if (null != adapter) {
                    if (adapter.getItemCount() > 0) {
                        temp.addAll(adapter.getData());
                        // 去掉末尾的“添加”项
                        if (temp.size() > 0) {
                            temp.remove(temp.size() - 1);
                        }
                    }
                }

                // An injected entity is changed in place and updated; without one, a new entity is
                // built from the name and the children and added.
                if (null != entity) {
                    entity.setTitle(todoName);
                    entity.setTodoListObject(temp);
                    ToDoRepository.getInstance().updateEntity(entity);
                } else {
                    ToDoRepository.getInstance().addEntity(new ToDoListEntity.ToDoListBuilder()
                            .withTitle(todoName)
                            .withTodoItems(temp)
                            .build());
                }
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, because initView leads to loadData, which reads
        // entity.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_todo_create);

        initView();
        // Runs after initView because it uses titleBar, which initView sets.
        initListeners();

    }
}
