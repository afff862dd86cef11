package notepad.note;

import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.db.dao.BaseDao;
import app.storage.MmkvHelper;

import notepad.api.NotepadApi.ApiClient;
import notepad.base.BaseSyncRepository;

import g.a.a.a.b.b;
import g.a.a.b.f_2;

import java.util.ArrayList;
import java.util.List;

public class NoteRepository extends BaseSyncRepository<NotepadEntity> {
    private static final String KEY_DATA_TAG = "kv_key_notepad_data_tag";
    private static final String KEY_NEXT_TOKEN = "kv_key_notepad_next_token";
    public static NoteRepository instance;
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

    public f_2<List<NotepadEntity>> queryDirtyNotes() {
        return f_2.t(() -> {
            return NotepadDatabase.getInstance().getNotepadDao().queryDirty();
        });
    }

    public void removeListener(NoteChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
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

    @Override
    public List<NotepadEntity> loadPendingEntities() {
        return NotepadDatabase.getInstance().getNotepadDao().queryUnsynced();
    }

    @Override
    public void saveDataTag(int dataTag) {
        MmkvHelper.putInt(KEY_DATA_TAG, dataTag);
    }

    @Override
    public void saveNextToken(String nextToken) {
        MmkvHelper.putString(KEY_NEXT_TOKEN, nextToken);
    }

    @Override
    public f_2<List<NotepadEntity>> loadAllEntities() {
        return f_2.t(() -> {
            return NotepadDatabase.getInstance().getNotepadDao().queryUnsynced();
        });
    }

    @Override
    public void fetchRemote(String data) {
        ApiClient.getInstance().getApi()
            .fetchNotepads(data)
            .I(g.a.a.i.a.a())
            .z(b.b())
            .F(result -> {
                NotepadBaseResponseBean<NotepadEntity> response = result.data;
                handleSyncResponse(response);
            }, e -> {

            });
    }
}
