/*
 * Binds the shared sync cycle to notes. It supplies the notepad DAO, MMKV keys for the note
 * dataTag and nextToken, the notepad endpoint and NoteChangeListener callbacks. queryDirtyNotes
 * gives a deferred read that runs on whatever scheduler the subscriber picks. Callers reach it
 * through the double-checked getInstance singleton.
 */
package notepad.note;

import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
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

public class NoteRepository extends BaseSyncRepository<NotepadEntity> {
    private static final String KEY_DATA_TAG = "kv_key_notepad_data_tag";
    private static final String KEY_NEXT_TOKEN = "kv_key_notepad_next_token";
    public static volatile NoteRepository instance;
    /**
     * Receive onNoteDataChanged in insertion order. Duplicates are kept.
     */
    public List<NoteChangeListener> listeners = new ArrayList<>();

    public static NoteRepository getInstance() {
        if (instance == null) {
            synchronized (NoteRepository.class) {
                if (instance == null) {
                    instance = new NoteRepository();
                }
            }
        }
        return instance;
    }

    public NoteRepository() {
    }

    public void addListener(NoteChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Reads getActiveNotepads only when subscribed. No subscribeOn is applied here.
     */
    public Observable<List<NotepadEntity>> queryDirtyNotes() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getNotepadDao().getActiveNotepads();
        });
    }

    public void removeListener(NoteChangeListener listener) {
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
    public BaseDao<NotepadEntity> getDao() {
        return NotepadDatabase.getInstance().getNotepadDao();
    }

    @Override
    public int getDataTag() {
        // Returns 0 until a sync reply has stored a value under the note key.
        return MmkvHelper.getInt(KEY_DATA_TAG, 0);
    }

    @Override
    public String getNextToken() {
        return MmkvHelper.getStringWithDefault(KEY_NEXT_TOKEN, "");
    }

    @Override
    public void notifyListeners() {
        if (listeners != null) {
            for (NoteChangeListener listener : listeners) {
                listener.onNoteDataChanged();
            }
        }
    }

    /**
     * Reads getAllNotepads. handleSyncResponse filters statuses 1, 2 and 3 from this list after
     * saving the markers.
     */
    @Override
    public List<NotepadEntity> loadPendingEntities() {
        return NotepadDatabase.getInstance().getNotepadDao().getAllNotepads();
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
     * Uses the same DAO query as loadPendingEntities, wrapped so that upload can run it on io.
     */
    @Override
    public Observable<List<NotepadEntity>> loadAllEntities() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getNotepadDao().getAllNotepads();
        });
    }

    @Override
    public void fetchRemote(String data) {
        // Posts the encoded payload to the notepad endpoint and hands result.data to
        // handleSyncResponse. On error, only a log line is written and statuses stay unchanged.
        ApiClient.getInstance().getApi()
            .fetchNotepads(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                NotepadBaseResponseBean<NotepadEntity> response = result.data;
                handleSyncResponse(response);
            }, e -> {
                Logger.error("fetchNotepads failed: " + e);
            });
    }
}
