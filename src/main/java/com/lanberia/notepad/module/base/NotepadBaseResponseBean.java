/*
 * Gson response shape for a page of entities, with the same three keys as NotepadBaseRequestBean:
 * the list under "refresh_data", the "data_tag" int and the "next_token" string.
 */
package com.lanberia.notepad.module.base;

import com.google.gson.annotations.SerializedName;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

public class NotepadBaseResponseBean<T extends BaseNotepadEntity> extends BaseBean {
    /**
     * The list stays null when "refresh_data" is absent from the JSON, so callers need to check
     * for null before iterating.
     */
    @SerializedName("refresh_data")
    public List<T> data;
    @SerializedName("data_tag")
    public int dataTag;
    /**
     * next_token is null when the key is missing, and dataTag is 0.
     */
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
