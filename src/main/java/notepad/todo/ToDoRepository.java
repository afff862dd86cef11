package notepad.todo;

import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.db.dao.BaseDao;
import app.storage.MmkvHelper;

import notepad.api.NotepadApi.ApiClient;
import notepad.base.BaseSyncRepository;

import base.log.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ToDoRepository extends BaseSyncRepository<ToDoListEntity> {
    private static final String KEY_DATA_TAG = "kv_key_todo_data_tag";
    private static final String KEY_NEXT_TOKEN = "kv_key_todo_next_token";
    public static volatile ToDoRepository instance;
    /**
     * Receive onDataChanged in insertion order. Duplicates are kept.
     */
    public List<ToDoChangeListener> listeners = new ArrayList<>();

    public static ToDoRepository getInstance() {
        if (instance == null) {
            synchronized (ToDoRepository.class) {
                if (instance == null) {
                    instance = new ToDoRepository();
                }
            }
        }
        return instance;
    }

    public ToDoRepository() {
    }

    public void addListener(ToDoChangeListener toDoListener) {
        if (toDoListener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(toDoListener);
    }

    /**
     * Reads getActiveToDoLists only when subscribed. No subscribeOn is applied here.
     */
    public Observable<List<ToDoListEntity>> queryDirtyToDos() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getToDoListDao().getActiveToDoLists();
        });
    }

    public void removeListener(ToDoChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            // Removes only the first matching entry.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public BaseDao<ToDoListEntity> getDao() {
        return NotepadDatabase.getInstance().getToDoListDao();
    }

    @Override
    public int getDataTag() {
        // Returns 0 until a sync reply has stored a value under the to-do key.
        return MmkvHelper.getInt(KEY_DATA_TAG, 0);
    }

    @Override
    public String getNextToken() {
        return MmkvHelper.getStringWithDefault(KEY_NEXT_TOKEN, "");
    }

    @Override
    public void notifyListeners() {
        if (listeners != null) {
            for (ToDoChangeListener listener : listeners) {
                listener.onDataChanged();
            }
        }
    }

    /**
     * Reads getUnsyncedToDoLists, and step 3 of handleSyncResponse then resets or deletes rows by
     * status.
     */
    @Override
    public List<ToDoListEntity> loadPendingEntities() {
        return NotepadDatabase.getInstance().getToDoListDao().getUnsyncedToDoLists();
    }

    @Override
    public void saveDataTag(int dataTag) {
        MmkvHelper.putInt(KEY_DATA_TAG, dataTag);
    }

    @Override
    public void saveNextToken(String nextToken) {
        MmkvHelper.putString(KEY_NEXT_TOKEN, nextToken);
    }

    /**
     * Same query as loadPendingEntities, so the rows uploaded and the rows later settled come from
     * one DAO call.
     */
    @Override
    public Observable<List<ToDoListEntity>> loadAllEntities() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getToDoListDao().getUnsyncedToDoLists();
        });
    }

    @Override
    public void fetchRemote(String data) {
        // Posts to the to-do endpoint and hands result.data to handleSyncResponse. Failures are
        // logged, and local rows keep their status.
        ApiClient.getInstance().getApi()
            .fetchToDos(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                NotepadBaseResponseBean<ToDoListEntity> response = result.data;
                handleSyncResponse(response);
            }, e -> {
                Logger.error("fetchToDos failed: " + e);
            });
    }
}
