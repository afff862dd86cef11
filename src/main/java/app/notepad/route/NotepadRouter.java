package app.notepad.route;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;

/**
 * Opens the notepad screens through their ARouter routes, with the extras their
 * $$ARouter$$Autowired classes read.
 */
public class NotepadRouter {

    public static void openNotepadCreate() {
        ARouter.getInstance().build("/notepad/notepadCreate").navigation();
    }

    public static void openNotepadDetail(NotepadEntity entity) {
        ARouter.getInstance().build("/notepad/notepadDetail").withSerializable("entity", entity).navigation();
    }

    public static void openNotepadEdit(NotepadEntity entity) {
        ARouter.getInstance().build("/notepad/notepadEdit").withSerializable("entity", entity).navigation();
    }

    /**
     * A null entity opens the screen in create mode.
     */
    public static void openToDoListCreate(ToDoListEntity entity) {
        ARouter.getInstance().build("/notepad/toDoListCreate").withSerializable("entity", entity).navigation();
    }

    /**
     * pageType 0 creates, 1 edits; festivalType 0 birthday, 1 memorial day, 2 countdown.
     */
    public static void openFestivalCreate(int pageType, int festivalType, FestivalEntity entity) {
        ARouter.getInstance().build("/notepad/festivalCreate")
                .withInt("arg_page_type", pageType)
                .withInt("arg_festival_type", festivalType)
                .withSerializable("arg_festival_entity", entity)
                .navigation();
    }
}
