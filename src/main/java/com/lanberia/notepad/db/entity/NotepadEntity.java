/*
 * Note record in the "notepad" table, adding a title and a description to the base fields.
 * NotepadBuilder copies createTime, updateTime, dataStatus, title and desc into a new entity
 * through the setters. remoteId is never set by the builder and stays 0.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "notepad")
public class NotepadEntity extends BaseNotepadEntity {
    @SerializedName("desc")
    @ColumnInfo(name = "desc")
    public String desc;
    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String title;

    public String getDesc() {
        return this.desc;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only createTime, desc and title have with-methods. updateTime and dataStatus stay 0 unless
     * their public fields are assigned directly. Leaving createTime at 0 gives the note primary
     * key 0, so every note built that way collides on the same key.
     */
    public static class NotepadBuilder {
        public long createTime;
        public long updateTime;
        public int dataStatus;
        public String title;
        public String desc;

        public NotepadEntity build() {
            NotepadEntity notepadEntity = new NotepadEntity();
            notepadEntity.setCreateTime(createTime);
            notepadEntity.setUpdateTime(updateTime);
            notepadEntity.setDataStatus(dataStatus);
            notepadEntity.setTitle(title);
            notepadEntity.setDesc(desc);
            return notepadEntity;
        }

        public NotepadBuilder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public NotepadBuilder withDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public NotepadBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
