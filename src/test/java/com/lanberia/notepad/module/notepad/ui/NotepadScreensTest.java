/*
 * Drives the note screens from list to create, detail and edit on the notepad database that
 * NotepadTestBase resets, checking the list adapter and NotepadDao at each step. The list adapter
 * mixes rows: a heading of type 1000, held by NotepadMonthViewHolder, comes before its day's
 * notes, and its expand text folds or unfolds them.
 */
package com.lanberia.notepad.module.notepad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.adapter.NotepadListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import notepad.note.NoteRepository;

public class NotepadScreensTest extends NotepadTestBase {

    @Test
    public void noteIsCreatedListedUnderItsDayShownAndEdited() throws Exception {
        NotepadListActivity list = Robolectric.buildActivity(NotepadListActivity.class).setup().get();
        list.createLayout.performClick();
        NotepadCreateActivity create = started();
        // A title of only spaces counts as empty: the save is refused with a toast and the screen
        // stays open.
        create.titleEdit.setText("  ");
        create.titleBar.rightText.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        create.titleEdit.setText("买菜");
        create.contentEdit.setText("土豆");
        create.titleBar.rightText.performClick();
        // The screen finishes at once on save, while the list fills in asynchronously, hence the
        // wait.
        assertTrue(create.isFinishing());
        // Two items: the day's heading and the new note.
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals(1000, list.adapter.getItem(0).getType());
        assertEquals("买菜", list.adapter.getItem(1).getEntity().getTitle());

        layout(list.recyclerView);
        View expand = ((NotepadListAdapter.NotepadMonthViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).expandText;
        // Collapsing leaves only the heading (1 item); expanding again brings the note back (2).
        expand.performClick();
        assertEquals(1, list.adapter.getItemCount());
        expand.performClick();
        assertEquals(2, list.adapter.getItemCount());
        // Laid out again after the count changed, so position 1 has a view holder.
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        NotepadDetailActivity detail = started();
        assertEquals("土豆", detail.contentText.getText().toString());
        detail.editLayout.performClick();
        NotepadEditActivity edit = started();
        edit.titleEdit.setText("买菜和肉");
        edit.titleBar.rightText.performClick();
        waitFor(() -> "买菜和肉".equals(list.adapter.getItem(1).getEntity().getTitle()));
        // A saved edit leaves the note with status 2; the unchanged case below keeps 1.
        assertEquals(2, NotepadDatabase.getInstance().getNotepadDao().getActiveNotepads().get(0).getDataStatus());
    }

    @Test
    public void unchangedEditIsNotSaved() throws Exception {
        NotepadEntity note = new NotepadEntity.NotepadBuilder().withTitle("a").withDesc("b").build();
        NoteRepository.getInstance().addEntity(note);
        NotepadDetailActivity detail = Robolectric.buildActivity(NotepadDetailActivity.class,
                new Intent().putExtra("entity", note)).setup().get();
        detail.editLayout.performClick();
        NotepadEditActivity edit = started();
        // Saving with no change keeps the status at 1, so nothing was written.
        edit.titleBar.rightText.performClick();
        assertEquals(1, NotepadDatabase.getInstance().getNotepadDao().getActiveNotepads().get(0).getDataStatus());
    }

    @Test
    public void editModeSelectsAllAndDeletes() {
        NoteRepository.getInstance().addEntity(new NotepadEntity.NotepadBuilder().withTitle("一").build());
        // The two notes need distinct creation times to be separate rows. Added on the same day,
        // they give one heading and two notes, 3 items.
        tick();
        NoteRepository.getInstance().addEntity(new NotepadEntity.NotepadBuilder().withTitle("二").build());
        NotepadListActivity list = Robolectric.buildActivity(NotepadListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 3);
        list.titleBar.rightText.performClick();
        assertEquals(View.VISIBLE, list.editLayout.getVisibility());
        // Select all flips its own label to 取消全选. Delete then removes every note from both the
        // list and the database, and the empty layout appears.
        list.allButton.performClick();
        assertEquals("取消全选", list.allButton.getText().toString());
        list.deleteButton.performClick();
        waitFor(() -> list.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertTrue(NotepadDatabase.getInstance().getNotepadDao().getAllNotepads().isEmpty());
    }
}
