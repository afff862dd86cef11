/*
 * Checks the date lookups of the notepad repository. Festivals added through the festival
 * repository are matched by day: the type-0 entry dated 1990 matches the same month and day in
 * 2030 and 2031, while the type-2 entry matches only its own 2030 date. A note and a to-do added
 * after the loads show up for today, and the to-do does not show up for the day before. The three
 * load calls fill the lookup's lists asynchronously, so the test waits for all three before
 * asking.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;

import org.junit.Test;

import java.util.Calendar;

import notepad.festival.FestivalRepository;
import notepad.note.NoteRepository;
import notepad.todo.ToDoRepository;

public class NotepadRepositoryTest extends NotepadTestBase {

    @Test
    public void answersEachDayAndReloadsAfterChanges() {
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.MAY, 20);
        Calendar countdown = Calendar.getInstance();
        countdown.set(2030, Calendar.MAY, 20);
        FestivalRepository.getInstance().addEntity(new FestivalEntity.FestivalBuilder().withFestivalType(0)
                .withFestivalDate(birthday.getTimeInMillis()).withFestivalName("生日").build());
        tick();
        FestivalRepository.getInstance().addEntity(new FestivalEntity.FestivalBuilder().withFestivalType(2)
                .withFestivalDate(countdown.getTimeInMillis()).withFestivalName("倒数").build());
        NotepadRepository lookup = NotepadRepository.getInstance();
        lookup.loadNotepads();
        lookup.loadTodoLists();
        lookup.loadFestivals();
        waitFor(() -> lookup.festivals != null && lookup.notepads != null && lookup.todoLists != null);

        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.MAY, 20);
        // On 2030-05-20 both festivals match: the 1990 birthday by month and day, and the
        // countdown by its own date.
        assertEquals(2, lookup.getFestivalsOn(day.getTimeInMillis()).size());
        day.set(2031, Calendar.MAY, 20);
        // A year later only the birthday still matches, and it is the single entry.
        assertEquals("生日", lookup.getFestivalsOn(day.getTimeInMillis()).get(0).getFestivalName());
        assertEquals(1, lookup.getFestivalsOn(day.getTimeInMillis()).size());

        long now = System.currentTimeMillis();
        // Checked before the adds, so the later size of 1 comes from the note added here.
        assertTrue(lookup.getNotepadsOn(now).isEmpty());
        NoteRepository.getInstance().addEntity(new NotepadEntity.NotepadBuilder().withTitle("记").build());
        tick();
        ToDoRepository.getInstance().addEntity(new ToDoListEntity.ToDoListBuilder().withTitle("办").build());
        // The entities are added after the loads, so this waits until the lookup reports them,
        // which shows it picks up changes without another explicit load.
        waitFor(() -> lookup.getNotepadsOn(now).size() == 1 && lookup.getTodoListsOn(now).size() == 1);
        // 86,400,000 ms is one day, so the to-do created now does not count for the same time
        // yesterday.
        assertTrue(lookup.getTodoListsOn(now - 86_400_000L).isEmpty());
    }
}
