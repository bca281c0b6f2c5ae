package free.tube.premium.videoder.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;

/**
 * Holds the one database of the process, opened on first use.
 */
public final class PlayTubeDatabase {
    private static AppDatabase databaseInstance;
    private static Context databaseContext;

    private PlayTubeDatabase() {
    }

    /**
     * The instance is built once for the application context; a different application context
     * (a new application object in the same process) gets a database of its own.
     */
    @NonNull
    public static synchronized AppDatabase getInstance(@NonNull final Context context) {
        final Context appContext = context.getApplicationContext();
        if (databaseInstance == null || databaseContext != appContext) {
            databaseInstance = Room.databaseBuilder(appContext, AppDatabase.class,
                    AppDatabase.DATABASE_NAME).build();
            databaseContext = appContext;
        }
        return databaseInstance;
    }
}
