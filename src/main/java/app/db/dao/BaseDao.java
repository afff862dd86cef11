package app.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.lanberia.notepad.db.entity.BaseNotepadEntity;

import java.util.List;

/**
 * Both inserts replace an existing row with the same primary key; update and delete match rows by
 * primary key.
 */
public interface BaseDao<T extends BaseNotepadEntity> {

    /**
     * 保存数据
     * @param entity 需要保存的对象
     * @return 返回插入行
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T entity);

    /**
     * 保存列表数据
     * @param list 需要保存的列表对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<T> list);

    /**
     * 更新数据
     * @param entity 需要更新的对象
     */
    @Update
    void update(T entity);

    /**
     * 更新列表数据
     * @param list 需要更新的列表对象
     */
    @Update
    void updateList(List<T> list);

    /**
     * 删除数据
     * @param list 需要删除的数据
     */
    @Delete
    void deleteList(List<T> list);
}
