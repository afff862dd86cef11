package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.baselib.widget.TitleBar;

import app.notepad.route.NotepadRouter;

import notepad.todo.ToDoChangeListener;
import notepad.todo.ToDoRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项列表管理
 */
@Route(path = "/notepad/toDoList")
public class ToDoListActivity extends BaseNightModeActivity implements ToDoChangeListener {

    public TitleBar titleBar;
    public RecyclerView listRecycler;
    public LinearLayout emptyLayout;
    public RelativeLayout createLayout;
    public LinearLayout editLayout;
    public TextView selectAllText;
    public TextView deleteText;

    public TodoListAdapter adapter;

    public final void selectAll() {
        if (null != adapter) {
            // The label is set from the adapter state after the toggle, so it reads 取消全选 only when
            // every item ended up selected.
            adapter.toggleSelectAll();
            if (adapter.isAllSelected()) {
                selectAllText.setText("取消全选");
            } else {
                selectAllText.setText("全选");
            }
        }
    }

    /**
     * 切换编辑状态
     */
    public final void refreshEditMode() {
        if (null != adapter) {
            // Toggles the adapter first, then reads its new state: in edit mode the edit bar
            // replaces the create button and the title's right text becomes 取消编辑.
            adapter.toggleEditMode();
            if (adapter.isEditMode()) {
                editLayout.setVisibility(View.VISIBLE);
                createLayout.setVisibility(View.GONE);
                titleBar.setRightTxt("取消编辑");
            } else {
                editLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.VISIBLE);
                titleBar.setRightTxt("编辑");
            }
        }
    }

    public final void initRecycler() {
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        TodoListAdapter todoListAdapter = new TodoListAdapter();
        listRecycler.setAdapter(todoListAdapter);
        adapter = todoListAdapter;
        // Keeps the select-all label in step when rows are selected one by one.
        todoListAdapter.setListener(new BaseNotepadEditAdapter.OnItemSelectedListener<ToDoListEntity>() {
            @Override
            public void onItemSelected(ToDoListEntity item, boolean selected) {
                if (todoListAdapter.isAllSelected()) {
                    selectAllText.setText("取消全选");
                } else {
                    selectAllText.setText("全选");
                }
            }
        });
        todoListAdapter.setOnItemChildClickListener(new BaseViewHolder.OnItemChildClickListener<ToDoListEntity>() {
            @Override
            public void onItemChildClick(View view, ToDoListEntity entity, int position) {
                if (null != view) {
                    if (view.getId() == R.id.img_todo_check) {
                        // 切换待办状态，并同步到所有子项
                        entity.setTodoStatus(!entity.isTodoStatus());
                        List<TodoChildBean> todoChildBeans = entity.getTodoListObject();
                        if (null != todoChildBeans) {
                            // Every child takes the parent's new status, so checking a list marks
                            // all its sub-tasks done and unchecking clears them all.
                            for (TodoChildBean todo :
                                    todoChildBeans) {
                                todo.setChildStatus(entity.isTodoStatus());
                            }
                        }
                        entity.setTodoListObject(todoChildBeans);
                        ToDoRepository.getInstance().updateEntity(entity);
                    } else if (view.getId() == R.id.img_todo_child_check) {
                        //保存当前的选择
                        ToDoRepository.getInstance().updateEntity(entity);
                    } else if (view.getId() == R.id.tv_todo_expand || view.getId() == R.id.img_todo_expand) {
                        // 展开和折叠子项
                        todoListAdapter.toggleExpanded(position);
                    }
                }
            }
        });
        todoListAdapter.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener<ToDoListEntity>() {
            @Override
            public void onItemLongClick(ToDoListEntity entity, int position) {
                // A long press toggles edit mode, so it also leaves edit mode when already in it.
                refreshEditMode();
            }
        });
        // The first load starts here, before bindListeners registers the change listener.
        loadData();
    }

    public final void initView() {
        titleBar = findViewById(R.id.title_bar_todo_list);
        listRecycler = findViewById(R.id.recycler_todo_list);
        emptyLayout = findViewById(R.id.linear_todo_list_empty);
        createLayout = findViewById(R.id.rel_create);
        editLayout = findViewById(R.id.linear_edit);
        selectAllText = findViewById(R.id.tv_all);
        deleteText = findViewById(R.id.tv_del);
        initRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that findViewById finds the views.
        setContentView(R.layout.notepad_activity_todo_list);
        initView();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in bindListeners.
        ToDoRepository.getInstance().removeListener(this);
    }

    public final void updateEmptyState() {
        if (null != listRecycler && null != emptyLayout) {
            // A null adapter or zero items both show the empty layout, and tapping that layout
            // opens the create screen.
            if (null != adapter && adapter.getItemCount() > 0) {
                listRecycler.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                listRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadData() {
        ToDoRepository
                .getInstance()
                .queryDirtyToDos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (null != adapter) {
                        // Both the adapter's full item set and its displayed data are replaced
                        // with the same query result.
                        adapter.setAllItems(list);
                        adapter.setData(list);
                    }
                    updateEmptyState();
                }, throwable -> updateEmptyState());
    }


    public final void bindListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // While in edit mode, the left button only leaves edit mode; otherwise it closes
                // the screen.
                if (adapter.isEditMode()) {
                    // 编辑模式关闭
                    refreshEditMode();
                } else {
                    finish();
                }
            }
        });

        titleBar.setRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                refreshEditMode();
            }
        });

        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create button and the empty layout both open the create screen with a null
                // argument.
                NotepadRouter.openToDoListCreate(null);
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotepadRouter.openToDoListCreate(null);
            }
        });

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected items are copied for the repository delete before
                // deleteSelected runs. With a null selection nothing is deleted from the
                // repository, but the adapter call still runs.
                List<ToDoListEntity> list = adapter.getSelectedItems();
                List<ToDoListEntity> delList = new ArrayList<>();
                if (null != list) {
                    delList.addAll(list);
                    ToDoRepository.getInstance().deleteEntities(delList);
                }
                adapter.deleteSelected();
            }
        });

        // Registered after all views are wired; onDestroy removes it.
        ToDoRepository.getInstance().addListener(this);
    }

    @Override
    public void onDataChanged() {
        // Any repository change reloads the whole list and replaces the adapter contents.
        loadData();
    }
}
