/*
 * Robolectric test of note syncing for a signed-in user. A note added through NoteRepository is
 * uploaded to the stub server's "sync-user" notepad rows and comes back locally with a remote id
 * and the default status. Its deletion is uploaded as STATUS_DEL and leaves no active local note.
 * Each round is tracked by the notepad data tag in MMKV, which the test expects to rise after each
 * sync.
 */
package notepad.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import app.storage.MmkvHelper;
import notepad.note.NoteRepository;
import stub.server.NotepadRoutes;

public class NotepadSyncTest extends NotepadTestBase {

    private static List<JsonObject> server() {
        return NotepadRoutes.rows("sync-user", "/calendar/v3/notepad");
    }

    @Test
    public void loggedInChangesAreUploadedAndComeBackSynced() {
        login("sync-user");
        NotepadEntity note = new NotepadEntity.NotepadBuilder().withTitle("同步").withDesc("内容").build();
        NoteRepository.getInstance().addEntity(note);
        // Both conditions are waited on together: a positive data tag and no rows from
        // getAllNotepads.
        waitFor(() -> MmkvHelper.getInt("kv_key_notepad_data_tag", 0) > 0
                && NotepadDatabase.getInstance().getNotepadDao().getAllNotepads().isEmpty());
        assertEquals("同步", server().get(0).get("title").getAsString());
        int tag = MmkvHelper.getInt("kv_key_notepad_data_tag", 0);
        NotepadEntity local = NotepadDatabase.getInstance().getNotepadDao().getActiveNotepads().get(0);
        assertEquals(NotepadEntity.STATUS_DEFAULT, local.getDataStatus());
        assertTrue(local.getRemoteId() > 0);

        NoteRepository.getInstance().deleteEntities(Collections.singletonList(local));
        // Comparing with the tag taken before the delete makes the wait end only after a later
        // sync round.
        waitFor(() -> MmkvHelper.getInt("kv_key_notepad_data_tag", 0) > tag
                && NotepadDatabase.getInstance().getNotepadDao().getAllNotepads().isEmpty());
        assertEquals(NotepadEntity.STATUS_DEL, server().get(0).get("data_status").getAsInt());
        assertTrue(NotepadDatabase.getInstance().getNotepadDao().getActiveNotepads().isEmpty());
    }
}
