/*
 * Declares the Room DAO for the to_do_list table, adding two filtered reads and a single-row
 * delete to the operations inherited from BaseDao.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.ToDoListEntity;

import java.util.List;

@Dao
public interface ToDoListDao extends BaseDao<ToDoListEntity> {

  /**
   * data_status 不为 3 的 to_do_list，按创建时间倒序
   *
   */
  @Query("SELECT * FROM to_do_list WHERE data_status != 3 ORDER BY create_time DESC")
  List<ToDoListEntity> getActiveToDoLists();

  @Query("SELECT * FROM to_do_list WHERE data_status != 0")
  List<ToDoListEntity> getUnsyncedToDoLists();

  @Delete
  void delete(ToDoListEntity entity);
}
