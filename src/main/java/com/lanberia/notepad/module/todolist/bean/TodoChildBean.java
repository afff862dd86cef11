package com.lanberia.notepad.module.todolist.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorromex.baselib.base.bean.BaseBean;

/**
 * 子待办事项
 */
public class TodoChildBean extends BaseBean {

    /**
     * Marks the trailing "add" row of the create screen. When Gson honours Expose, itemType is
     * neither written nor read, so it stays display-only.
     */
    public static final int ITEM_TYPE_ADD = 1000;
    @Expose(deserialize = false, serialize = false)
    public int itemType;

    @SerializedName("desc")
    public String desc;
    @SerializedName("child_status")
    public boolean childStatus;

    public String getDesc() {
        return desc;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isChildStatus() {
        return childStatus;
    }

    public void setChildStatus(boolean childStatus) {
        this.childStatus = childStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
