/*
 * Base record for the Room tables: each subclass inherits a primary key, a status code, a remote
 * id and an update time. Each of these maps to the same name as a database column and as a Gson
 * JSON key, so one object serves both storage and network payloads.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.dorromex.baselib.INoProguard;

import java.io.Serializable;

public class BaseNotepadEntity implements INoProguard, Serializable {
    /**
     * The STATUS_ constants name values for dataStatus, but setDataStatus does not check against
     * them, so any int can be stored. A newly constructed entity holds 0, which equals
     * STATUS_DEFAULT.
     */
    public static final int STATUS_ADD = 1;
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_DEL = 3;
    public static final int STATUS_UPDATE = 2;
    /**
     * createTime is also the primary key, and Room does not generate it, so the caller must set
     * it; two records with the same createTime share one key within a table.
     */
    @SerializedName("create_time")
    @ColumnInfo(name = "create_time")
    @PrimaryKey
    public long createTime;
    @SerializedName("data_status")
    @ColumnInfo(name = "data_status")
    public int dataStatus;
    @SerializedName("remote_id")
    @ColumnInfo(name = "remote_id")
    public int remoteId;
    @SerializedName("update_time")
    @ColumnInfo(name = "update_time")
    public long updateTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDataStatus() {
        return this.dataStatus;
    }

    public int getRemoteId() {
        return this.remoteId;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
