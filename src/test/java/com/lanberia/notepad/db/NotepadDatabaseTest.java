package com.lanberia.notepad.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanberia.notepad.NotepadTestBase;
import com.lanberia.notepad.db.entity.FestivalEntity;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import notepad.festival.FestivalRepository;

public class NotepadDatabaseTest extends NotepadTestBase {

    private static FestivalEntity festival(int type) {
        return new FestivalEntity.FestivalBuilder().withFestivalName("f" + type).withFestivalType(type).build();
    }

    @Test
    public void repositoryWritesOnTheMainThreadFiltersByTypeAndTellsItsListeners() {
        AtomicInteger changes = new AtomicInteger();
        FestivalRepository repository = FestivalRepository.getInstance();
        repository.addListener(changes::incrementAndGet);
        FestivalEntity memory = festival(FestivalEntity.TYPE_MEMORY);
        repository.addEntity(festival(FestivalEntity.TYPE_BIRTHDAY));
        tick();
        repository.addEntity(memory);
        tick();
        repository.addEntity(festival(FestivalEntity.TYPE_COUNTDOWN));
        assertEquals(3, changes.get());
        assertEquals(1, (int) repository.queryBirthdayFestivals().blockingFirst().size());
        assertEquals("f1", repository.queryMemoryFestivals().blockingFirst().get(0).getFestivalName());
        assertEquals(2, repository.queryCountdownFestivals().blockingFirst().get(0).getFestivalType());

        memory.setFestivalName("g");
        repository.updateEntity(memory);
        FestivalEntity stored = repository.queryMemoryFestivals().blockingFirst().get(0);
        assertEquals("g", stored.getFestivalName());
        assertEquals(FestivalEntity.STATUS_UPDATE, stored.getDataStatus());

        // Logged out, a delete removes the row at once.
        repository.deleteEntities(Collections.singletonList(memory));
        waitFor(() -> changes.get() == 5);
        assertTrue(repository.queryMemoryFestivals().blockingFirst().isEmpty());
        assertEquals(2, NotepadDatabase.getInstance().getFestivalDao().getAllFestivals().size());
    }
}
