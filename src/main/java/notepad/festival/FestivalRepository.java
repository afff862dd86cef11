/*
 * Binds the shared sync cycle to festivals. It supplies the festival DAO, keeps dataTag and
 * nextToken in MMKV under festival keys, posts uploads to the holiday endpoint and fans change
 * events out to FestivalChangeListener objects. The four query methods return deferred Observables
 * that read the DAO only when subscribed. They set no scheduler, so the caller chooses the thread.
 * One shared instance comes from getInstance.
 */
package notepad.festival;

import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.FestivalEntity;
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

public class FestivalRepository extends BaseSyncRepository<FestivalEntity> {
    private static final String KEY_DATA_TAG = "kv_key_festival_data_tag";
    private static final String KEY_NEXT_TOKEN = "kv_key_festival_next_token";
    public static volatile FestivalRepository instance;
    /**
     * Called in insertion order by notifyListeners. The same listener can be added twice, and it
     * is then called twice.
     */
    public List<FestivalChangeListener> listeners = new ArrayList<>();

    public static FestivalRepository getInstance() {
        if (instance == null) {
            synchronized (FestivalRepository.class) {
                if (instance == null) {
                    instance = new FestivalRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    public void addListener(FestivalChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Wraps the DAO's getFestivalsOfType0 in fromCallable. The three queries below follow the same
     * pattern with their own DAO call.
     */
    public Observable<List<FestivalEntity>> queryBirthdayFestivals() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getFestivalDao().getFestivalsOfType0();
        });
    }

    public Observable<List<FestivalEntity>> queryMemoryFestivals() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getFestivalDao().getFestivalsOfType1();
        });
    }

    public Observable<List<FestivalEntity>> queryAllFestivals() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getFestivalDao().getActiveFestivals();
        });
    }

    public Observable<List<FestivalEntity>> queryCountdownFestivals() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getFestivalDao().getFestivalsOfType2();
        });
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public void removeListener(FestivalChangeListener listener) {
        if (listener == null) {
            return;
        }
        // List.remove drops only the first match, so a listener added twice stays registered once.
        if (listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public BaseDao<FestivalEntity> getDao() {
        return NotepadDatabase.getInstance().getFestivalDao();
    }

    @Override
    public int getDataTag() {
        // Returns 0 until a sync reply has stored a value under the festival key.
        return MmkvHelper.getInt(KEY_DATA_TAG, 0);
    }

    @Override
    public String getNextToken() {
        return MmkvHelper.getStringWithDefault(KEY_NEXT_TOKEN, "");
    }

    @Override
    public void notifyListeners() {
        if (listeners != null) {
            for (FestivalChangeListener listener : listeners) {
                listener.onFestivalDataChanged();
            }
        }
    }

    /**
     * Used in step 3 of handleSyncResponse. It returns getAllFestivals unfiltered, and the base
     * class picks out statuses 1, 2 and 3 itself.
     */
    @Override
    public List<FestivalEntity> loadPendingEntities() {
        return NotepadDatabase.getInstance().getFestivalDao().getAllFestivals();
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
     * Reads the same DAO query as loadPendingEntities, so the upload payload and the later settle
     * step draw on the same set of rows.
     */
    @Override
    public Observable<List<FestivalEntity>> loadAllEntities() {
        return Observable.fromCallable(() -> {
            return NotepadDatabase.getInstance().getFestivalDao().getAllFestivals();
        });
    }

    @Override
    public void fetchRemote(String data) {
        // On success, only the bean inside the ApiResponse is passed on, and handleSyncResponse
        // moves its own database work to io. On failure, the error is logged and local statuses
        // stay as they were.
        ApiClient.getInstance().getApi()
            .fetchHolidays(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                NotepadBaseResponseBean<FestivalEntity> response = result.data;
                handleSyncResponse(response);
            }, e -> {
                Logger.error("fetchHolidays failed: " + e);
            });
    }
}
