/*
 * Runs a local-first sync cycle for notepad entities. Edits go to the local DAO with a status
 * flag: 1 when added, 2 when updated, 3 when deleted, and 0 after a server reply. When logged in,
 * upload() wraps the subclass's entities with the stored dataTag and nextToken, encodes them and
 * hands the result to fetchRemote. The subclass's network callback passes the reply to
 * handleSyncResponse, which applies server rows, saves the new markers and settles pending rows.
 * Database work inside the Rx chains runs on io, and their callbacks run on the Android main
 * thread.
 */
package notepad.base;

import app.db.dao.BaseDao;
import app.user.UserManager;

import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.module.base.NotepadBaseRequestBean;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.codec.CodecUtils;
import base.utils.JsonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSyncRepository<T extends BaseNotepadEntity> {

    public BaseSyncRepository() {
    }

    public abstract BaseDao<T> getDao();

    public abstract void fetchRemote(String data);

    public abstract int getDataTag();

    public abstract String getNextToken();

    /**
     * 对于UI变更的监听
     */
    public abstract void notifyListeners();

    /**
     * 子线程，读取所有待上传的数据
     *
     * @return .
     */
    public abstract List<T> loadPendingEntities();

    public abstract void saveDataTag(int dataTag);

    public abstract void saveNextToken(String nextToken);

    /**
     * Inserts on the calling thread, not on io. When logged out, the row keeps status 1 and no
     * upload starts, but listeners are still notified.
     */
    public void addEntity(T info) {
        info.setDataStatus(1);
        info.setCreateTime(System.currentTimeMillis());
        if (UserManager.getInstance().isLoggedIn()) {
            getDao().insert(info);
            upload();
        } else {
            getDao().insert(info);
        }
        notifyListeners();
    }

    /**
     * When logged in, rows are only marked and updated, so they stay in the table until step 5 of
     * a sync reply deletes them. When logged out, they are deleted at once.
     */
    public void deleteEntities(List<T> entities) {
        if (UserManager.getInstance().isLoggedIn()) {
            Observable.just(entities)
                .map(data -> {
                    // 本地删除
                    for (BaseNotepadEntity entity : data) {
                        entity.setDataStatus(3); // Status 3 表示本地删除
                    }
                    getDao().updateList(data);
                    return true;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    upload();
                    notifyListeners();
                }, e -> {
                });
        } else {
            // 未登录状态直接删除
            Observable.just(entities)
                .map(data -> {
                    // 真删除
                    getDao().deleteList(data);
                    return true;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> notifyListeners(), e -> {
                });
        }
    }

    /**
     * Follows the same flow as addEntity, with status 2 and an update time. The row is written on
     * the caller's thread before upload is queued.
     */
    public void updateEntity(T info) {
        info.setDataStatus(2);
        info.setUpdateTime(System.currentTimeMillis());
        if (UserManager.getInstance().isLoggedIn()) {
            getDao().update(info);
            upload();
        } else {
            getDao().update(info);
        }
        notifyListeners();
    }

    /**
     * 上传待同步的数据，由 fetchRemote 发送请求
     */
    public void upload() {
        // dataTag and nextToken are read on io when loadAllEntities emits. fetchRemote then
        // receives the encoded string on the main thread.
        loadAllEntities()
            .map(datas -> {
                NotepadBaseRequestBean request = new NotepadBaseRequestBean();
                request.setDataTag(getDataTag());
                request.setNextToken(getNextToken());
                request.setData(datas);
                String encryptedString = CodecUtils.encode(JsonUtils.toJson(request));
                return encryptedString;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::fetchRemote, e -> {
            });
    }

    /**
     * 远程同步处理
     *
     * @param response 响应
     */
    public void handleSyncResponse(NotepadBaseResponseBean<T> response) {
        // Example: a reply holds three rows, one at status 3. That row is deleted, and the other
        // two are set to 0 and inserted. Next, pending rows at 1 or 2 become 0 and rows at 3 are
        // deleted, and true is returned.
        Observable.just(response).map(responseData -> {
            String nextToken = responseData.getNextToken();
            int dataTag = responseData.getDataTag();
            List<T> encryptedData = responseData.getData();
            boolean isRealChanged = false;
            // 步骤 1: 添加 data 中非删除状态的数据，删除 data 中删除状态的数据
            if (encryptedData != null) {
                List<T> deleteNotepad = new ArrayList<>();
                List<T> noDeleteNotepad = new ArrayList<>();
                for (T item : encryptedData) {
                    if (item.getDataStatus() == 3) {
                        // 判断是否处于被删除状态
                        deleteNotepad.add(item);
                    } else {
                        item.setDataStatus(0);
                        noDeleteNotepad.add(item);
                    }
                }
                // 删除状态数据
                if (deleteNotepad.size() > 0) {
                    getDao().deleteList(deleteNotepad);
                }
                // plus 有效状态数据
                if (noDeleteNotepad.size() > 0) {
                    getDao().insert(noDeleteNotepad);
                }
                // 步骤2 保存 dataTag 和 nextToken
            }
            // Saved even when the reply carries no data, so the next upload sends the newest
            // markers.
            saveDataTag(dataTag);
            saveNextToken(nextToken);
            // 步骤 3: 读取所有的待上传数据
            List<T> allNotepads = loadPendingEntities();
            List<T> needUpdateData = new ArrayList<>();
            List<T> needDeleteData = new ArrayList<>();
            // Once any reply arrives, rows at 1 or 2 count as accepted and are reset to 0. Rows
            // already at 0 are skipped.
            for (T notepad : allNotepads) {
                if (notepad.getDataStatus() == 1 || notepad.getDataStatus() == 2) {
                    notepad.setDataStatus(0);
                    needUpdateData.add(notepad);
                } else if (notepad.getDataStatus() == 3) {
                    needDeleteData.add(notepad);
                }
            }
            // 步骤 4: 更新所有状态为1 和 2 的数据
            getDao().updateList(needUpdateData);
            // 步骤 5: 删除所有状态为3 的数据
            getDao().deleteList(needDeleteData);
            // 步骤 6: 通知更新
            if (encryptedData != null && encryptedData.size() > 0) {
                isRealChanged = true;
            }
            return isRealChanged;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(canNotifyChange -> {
                if (canNotifyChange) {
                    notifyListeners();
                }
            }, e -> {
            });
    }


    /**
     * 上传所用的数据
     *
     * @return 待上传的数据
     */
    public abstract Observable<List<T>> loadAllEntities();
}
