/*
 * Festival record in the "festival" table, adding a date, a name, a remark and a type code to the
 * base fields. FestivalBuilder collects values in public fields and copies them into a new entity
 * through the setters on build(). build() copies both timestamps but never dataStatus or remoteId,
 * so those stay 0 on every built festival.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "festival")
public class FestivalEntity extends BaseNotepadEntity {
    /**
     * The TYPE_ constants name festivalType values: 0 birthday, 1 memory, 2 countdown.
     * setFestivalType does not check its input, and an entity built without withFestivalType gets
     * 0, the birthday value.
     */
    public static final int TYPE_BIRTHDAY = 0;
    public static final int TYPE_COUNTDOWN = 2;
    public static final int TYPE_MEMORY = 1;
    /**
     * festivalDate is a long like the timestamps; nothing here fixes its unit or time zone.
     */
    @SerializedName("festival_date")
    @ColumnInfo(name = "festival_date")
    public long festivalDate;
    @SerializedName("festival_name")
    @ColumnInfo(name = "festival_name")
    public String festivalName;
    @SerializedName("festival_remark")
    @ColumnInfo(name = "festival_remark")
    public String festivalRemark;
    @SerializedName("festival_type")
    @ColumnInfo(name = "festival_type")
    public int festivalType;

    /**
     * Only the four festival fields have with-methods; createTime and updateTime must be assigned
     * through the public fields or they stay 0. Because createTime is the primary key, every
     * festival built without setting it gets key 0, and those festivals share one row key.
     */
    public static class FestivalBuilder {
        public String festivalName;
        public long festivalDate;
        public int festivalType;
        public String festivalRemark;
        public long createTime;
        public long updateTime;

        /**
         * Each call creates a fresh entity, so one builder can yield several independent
         * festivals; the strings are passed by reference.
         */
        public FestivalEntity build() {
            FestivalEntity festivalEntity = new FestivalEntity();
            festivalEntity.setFestivalName(this.festivalName);
            festivalEntity.setFestivalDate(festivalDate);
            festivalEntity.setFestivalType(festivalType);
            festivalEntity.setCreateTime(createTime);
            festivalEntity.setUpdateTime(updateTime);
            festivalEntity.setFestivalRemark(festivalRemark);
            return festivalEntity;
        }

        public FestivalBuilder withFestivalDate(long festivalDate) {
            this.festivalDate = festivalDate;
            return this;
        }

        public FestivalBuilder withFestivalName(String festivalName) {
            this.festivalName = festivalName;
            return this;
        }

        public FestivalBuilder withFestivalRemark(String festivalRemark) {
            this.festivalRemark = festivalRemark;
            return this;
        }

        public FestivalBuilder withFestivalType(int festivalType) {
            this.festivalType = festivalType;
            return this;
        }
    }

    public long getFestivalDate() {
        return this.festivalDate;
    }

    public String getFestivalName() {
        return this.festivalName;
    }

    public String getFestivalRemark() {
        return this.festivalRemark;
    }

    public int getFestivalType() {
        return this.festivalType;
    }

    public void setFestivalDate(long festivalDate) {
        this.festivalDate = festivalDate;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setFestivalRemark(String festivalRemark) {
        this.festivalRemark = festivalRemark;
    }

    public void setFestivalType(int festivalType) {
        this.festivalType = festivalType;
    }
}
