package com.lanberia.notepad.db.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import base.utils.JsonUtils;

import java.util.Iterator;
import java.util.List;

@Entity(tableName = "to_do_list")
public class ToDoListEntity extends BaseNotepadEntity {
    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String title;
    @SerializedName("todo_list")
    @ColumnInfo(name = "todo_list")
    public String todoList;
    @SerializedName("todo_status")
    @ColumnInfo(name = "todo_status")
    public boolean todoStatus;

    public static class ToDoListBuilder {
        public String title;
        public String todoList;
        public boolean todoStatus;
        public List<TodoChildBean> todoItems;

        public ToDoListEntity build() {
            ToDoListEntity toDoListEntity = new ToDoListEntity();
            toDoListEntity.setTitle(title);
            toDoListEntity.setTodoList(todoList);
            toDoListEntity.setTodoStatus(todoStatus);
            toDoListEntity.setTodoListObject(todoItems);
            return toDoListEntity;
        }

        public ToDoListBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ToDoListBuilder withTodoItems(List<TodoChildBean> todoItems) {
            this.todoItems = todoItems;
            return this;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public String getTodoList() {
        return this.todoList;
    }

    /**
     * Parses the stored string again on each call; edits to the returned list are not stored
     * unless the list is passed back to setTodoListObject.
     */
    public List<TodoChildBean> getTodoListObject() {
        String str = this.todoList;
        if (str != null) {
            return JsonUtils.fromJson(str, new TypeToken<List<TodoChildBean>>() {
            });
        }
        return null;
    }

    public boolean isTodoStatus() {
        return this.todoStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoList(String todoList) {
        this.todoList = todoList;
    }

    // Drops entries without a description, then stores the list as JSON.
    public void setTodoListObject(List<TodoChildBean> list) {
        // Filters the caller's own list through its iterator, so that list is changed and must
        // support remove. TextUtils.isEmpty treats both null and "" as blank: items with desc "a",
        // "" and null leave only "a", which is then serialized.
        if (list != null) {
            Iterator<TodoChildBean> it = list.iterator();
            while (it.hasNext()) {
                if (TextUtils.isEmpty(it.next().desc)) {
                    it.remove();
                }
            }
            this.todoList = JsonUtils.toJson(list);
            return;
        }
        this.todoList = null;
    }

    public void setTodoStatus(boolean todoStatus) {
        this.todoStatus = todoStatus;
    }
}
