package app.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;

/**
 * The migration steps handed to NotepadDatabase's builder. (Room 2.6's MigrationContainer has an
 * instance getMigrations(), which this static one cannot hide, so the class no longer extends it.)
 */
public class DatabaseMigrations {

    /**
     * Returns an empty array, so no migration steps are supplied.
     */
    @NonNull
    public static Migration[] getMigrations() {
        return new Migration[]{

        };
    }

}
