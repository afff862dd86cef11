package com.lanberia.notepad.module.todolist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoChildListAdapter;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.List;

import notepad.todo.ToDoRepository;

public class ToDoScreensTest extends NotepadTestBase {

    /**
     * Reads the first active to-do straight from the DAO, so assertions see what was persisted
     * rather than what the adapter holds; it is only used while a single to-do exists.
     */
    private static ToDoListEntity stored() {
        return NotepadDatabase.getInstance().getToDoListDao().getActiveToDoLists().get(0);
    }

    @Test
    public void toDoIsCreatedWithChildrenAndTicksPersist() throws Exception {
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        list.createLayout.performClick();
        ToDoCreateActivity create = started();
        create.nameEdit.setText("周末");
        // Each pass clicks the adapter's last row, the add row, so two passes leave child rows at
        // positions 0 and 1; layout runs again each pass so a holder exists for the current last
        // position.
        for (int i = 0; i < 2; i++) {
            layout(create.childRecycler);
            int addRow = create.adapter.getItemCount() - 1;
            create.childRecycler.findViewHolderForAdapterPosition(addRow).itemView.performClick();
        }
        layout(create.childRecycler);
        ((TodoAddListAdapter.TodoViewHolder) create.childRecycler.findViewHolderForAdapterPosition(0)).descEdit.setText("洗衣服");
        ((TodoAddListAdapter.TodoViewHolder) create.childRecycler.findViewHolderForAdapterPosition(1)).descEdit.setText("买菜");
        // The title bar's right text saves the to-do; the list screen is still alive underneath,
        // so its adapter count reaches 1 once the save has gone through.
        create.titleBar.rightText.performClick();
        waitFor(() -> list.adapter.getItemCount() == 1);

        layout(list.listRecycler);
        TodoListAdapter.TodoListViewHolder row = (TodoListAdapter.TodoListViewHolder) list.listRecycler.findViewHolderForAdapterPosition(0);
        // The label counts done children over all children: none of two is ticked yet.
        assertEquals("0/2", row.expandText.getText().toString());
        RecyclerView children = row.childRecycler;
        // Keeps the adapter's current list reference: the item count stays 1 after a tick, so the
        // refresh is detected by the reference changing at the wait below.
        List<ToDoListEntity> shown = list.adapter.getData();
        ((TodoChildListAdapter.TodoChildViewHolder) children.findViewHolderForAdapterPosition(1)).checkIcon.performClick();
        // The tick is written at once, since the second child reads as done in the database before
        // any waiting.
        assertTrue(stored().getTodoListObject().get(1).isChildStatus());
        waitFor(() -> list.adapter.getData() != shown);
        layout(list.listRecycler);
        row = (TodoListAdapter.TodoListViewHolder) list.listRecycler.findViewHolderForAdapterPosition(0);
        // One of the two children is now done, and a fresh holder is needed because the refresh
        // rebound the row.
        assertEquals("1/2", row.expandText.getText().toString());

        // Ticking the parent marks the to-do done and also ticks child 0, the one still open.
        row.checkImage.performClick();
        assertTrue(stored().isTodoStatus());
        assertTrue(stored().getTodoListObject().get(0).isChildStatus());
    }

    @Test
    public void editModeDeletesSelectedToDo() {
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        // The screen's first, empty load is in before the to-do is added.
        waitFor(() -> list.listRecycler.getVisibility() == View.GONE);
        ToDoRepository.getInstance().addEntity(new ToDoListEntity.ToDoListBuilder().withTitle("x").build());
        waitFor(() -> list.adapter.getItemCount() == 1);
        // The title bar's right text switches the list into edit mode, where a row click selects
        // the row.
        list.titleBar.rightText.performClick();
        layout(list.listRecycler);
        list.listRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With the only row selected, the select-all label flips to its deselect-all wording.
        assertEquals("取消全选", list.selectAllText.getText().toString());
        list.deleteText.performClick();
        // Deletion is treated as finished once the DAO reports no unsynced to-do; the adapter must
        // then be empty.
        waitFor(() -> NotepadDatabase.getInstance().getToDoListDao().getUnsyncedToDoLists().isEmpty());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void anAfternoonToDoShowsItsTimeOnTheTwentyFourHourClock() throws Exception {
        ToDoListEntity todo = new ToDoListEntity.ToDoListBuilder().withTitle("下午").build();
        // Stores 15:30 local time as the creation time; the row must show "15:30", so a 12-hour
        // pattern, which would give "03:30", fails here.
        todo.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-17 15:30").getTime());
        NotepadDatabase.getInstance().getToDoListDao().insert(todo);
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 1);
        layout(list.listRecycler);
        TodoListAdapter.TodoListViewHolder row = (TodoListAdapter.TodoListViewHolder) list.listRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("2026-12-17 15:30", row.timeText.getText().toString());
    }
}
