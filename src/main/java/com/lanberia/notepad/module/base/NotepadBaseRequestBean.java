/*
 * Gson request body carrying a page of entities under "refresh_data", together with an int
 * "data_tag" and a "next_token" string. It uses the same JSON keys as NotepadBaseResponseBean, so
 * one JSON shape maps onto either class.
 */
package com.lanberia.notepad.module.base;

import com.google.gson.annotations.SerializedName;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

/**
 * T is bounded by BaseNotepadEntity, so each element carries the key, status and timestamps.
 */
public class NotepadBaseRequestBean<T extends BaseNotepadEntity> extends BaseBean {
    @SerializedName("refresh_data")
    public List<T> data;
    @SerializedName("data_tag")
    public int dataTag;
    @SerializedName("next_token")
    public String nextToken;

    public List<T> getData() {
        return this.data;
    }

    public int getDataTag() {
        return this.dataTag;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataTag(int dataTag) {
        this.dataTag = dataTag;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }
}
