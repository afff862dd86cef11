/*
 * Declares Room queries over the festival table on top of BaseDao's writes. getAllFestivals keeps
 * rows whose data_status is not 0, in no set order. The other four drop data_status 3 rows and
 * sort by festival_date descending, and three of them also keep only one festival_type: 0, 1 or 2.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.FestivalEntity;

import java.util.List;

/**
 * FestivalDao_Impl below implements this interface and runs the same SQL text.
 */
@Dao
public interface FestivalDao extends BaseDao<FestivalEntity> {

    /**
     * 查询 data_status 不为 0 的数据
     * @return 数据列表
     */
    @Query("SELECT * FROM festival WHERE data_status != 0")
    List<FestivalEntity> getAllFestivals();

    /**
     * 查询可用数据
     * @return 数据列表
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 ORDER BY festival_date DESC")
    List<FestivalEntity> getActiveFestivals();

    /**
     * 查询可用数据
     * @return 数据列表
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 0 ORDER BY festival_date DESC")
    List<FestivalEntity> getFestivalsOfType0();

    /**
     * 查询可用数据
     * @return 数据列表
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 1 ORDER BY festival_date DESC")
    List<FestivalEntity> getFestivalsOfType1();

    /**
     * 查询可用数据
     * @return 数据列表
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 2 ORDER BY festival_date DESC")
    List<FestivalEntity> getFestivalsOfType2();
}
