package app.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

public class DatabaseMigrations extends RoomDatabase.MigrationContainer {

    /**
     * Returns an empty array, so no migration steps are supplied.
     */
    @NonNull
    public static Migration[] getMigrations() {
        return new Migration[]{

        };
    }

}
