/*
 * Keeps an in-memory copy of notes, to-do lists and festivals fetched from three repositories, and
 * answers which of them fall on a given day. The single instance registers itself as a change
 * listener with each repository when it is built. Each change callback re-runs the matching load,
 * which queries on the io scheduler, stores the list on the main thread and posts this repository
 * on EventBus so subscribers can re-read it. Until a load has finished, the matching list is null
 * and its day query returns an empty list.
 */
package app.repository;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;

import notepad.festival.FestivalChangeListener;
import notepad.festival.FestivalRepository;
import notepad.note.NoteChangeListener;
import notepad.note.NoteRepository;
import notepad.todo.ToDoChangeListener;
import notepad.todo.ToDoRepository;

import com.common.base.util.DateUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import sdk.suite.base.helper.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotepadRepository implements NoteChangeListener, FestivalChangeListener, ToDoChangeListener {
    /**
     * The cache fields are set by the load methods below, which swap in a whole new list on the
     * main thread.
     */
    public List<NotepadEntity> notepads;

    public List<ToDoListEntity> todoLists;

    public List<FestivalEntity> festivals;

    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile NotepadRepository instance;

    /**
     * Registering here caches nothing yet; the lists stay null until a change callback or an
     * explicit load call runs.
     */
    public NotepadRepository() {
        NoteRepository.getInstance().addListener(this);
        FestivalRepository.getInstance().addListener(this);
        ToDoRepository.getInstance().addListener(this);
    }

    public static NotepadRepository getInstance() {
        if (instance == null) {
            synchronized (NotepadRepository.class) {
                if (instance == null) {
                    instance = new NotepadRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Festival type 2 is matched with DateUtil.isSameDay and every other type with isSameDate;
     * matches keep the order of the cache.
     */
    public List<FestivalEntity> getFestivalsOn(long timestamp) {
        List<FestivalEntity> result = new ArrayList<>();
        if (festivals != null) {
            for (FestivalEntity entity : festivals) {
                if (entity.getFestivalType() == 2) {
                    if (DateUtil.isSameDay(entity.getFestivalDate(), timestamp)) {
                        result.add(entity);
                    }
                } else {
                    if (DateUtil.isSameDate(entity.getFestivalDate(), timestamp)) {
                        result.add(entity);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matches notes by createTime.
     */
    public List<NotepadEntity> getNotepadsOn(long timestamp) {
        List<NotepadEntity> result = new ArrayList<>();
        if (notepads != null) {
            for (NotepadEntity entity : notepads) {
                if (DateUtil.isSameDay(entity.getCreateTime(), timestamp)) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    @Override
    public void onNoteDataChanged() {
        loadNotepads();
    }

    public List<ToDoListEntity> getTodoListsOn(long timestamp) {
        List<ToDoListEntity> result = new ArrayList<>();
        if (todoLists != null) {
            for (ToDoListEntity entity : todoLists) {
                if (DateUtil.isSameDay(entity.getCreateTime(), timestamp)) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    /**
     * Replaces festivals only on success; an error goes to the empty handler, which keeps the
     * previous list and posts nothing.
     */
    public final void loadFestivals() {
        FestivalRepository.getInstance().queryAllFestivals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(festivals -> {
                    NotepadRepository.this.festivals = festivals;
                    EventBus.getInstance().post(NotepadRepository.this);
                }, throwable -> {

                });
    }


    /**
     * Same flow as loadFestivals, fed by queryDirtyNotes.
     */
    public final void loadNotepads() {
        NoteRepository.getInstance().queryDirtyNotes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notepadEntities -> {
                    NotepadRepository.this.notepads = notepadEntities;
                    EventBus.getInstance().post(NotepadRepository.this);
                }, throwable -> {

                });
    }

    /**
     * Same flow as loadFestivals, fed by queryDirtyToDos.
     */
    public final void loadTodoLists() {
        ToDoRepository.getInstance().queryDirtyToDos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(todoListEntities -> {
                    NotepadRepository.this.todoLists = todoListEntities;
                    EventBus.getInstance().post(NotepadRepository.this);
                }, throwable -> {

                });
    }


    @Override
    public void onFestivalDataChanged() {
        loadFestivals();
    }

    /**
     * The to-do repository's callback is named onDataChanged; it reloads only the to-do lists.
     */
    @Override
    public void onDataChanged() {
        loadTodoLists();
    }
}
