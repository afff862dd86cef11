/*
 * Room DAO over the notepad table: inherits BaseDao's inserts, updates and list delete, and adds a
 * single-entity delete plus two reads, one excluding data_status 0, the other excluding 3 with
 * newest create_time first.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.NotepadEntity;

import java.util.List;

@Dao
public interface NotepadDao extends BaseDao<NotepadEntity> {

    /**
     * 查询 data_status 不为 0 的数据
     * @return 数据列表
     */
    @Query("SELECT * FROM notepad WHERE data_status != 0")
    List<NotepadEntity> getAllNotepads();

    /**
     * 查询可用数据
     * @return 数据列表
     */
    @Query("SELECT * FROM notepad WHERE data_status != 3 ORDER BY create_time DESC")
    List<NotepadEntity> getActiveNotepads();

    @Delete
    void delete(NotepadEntity entity);
}
