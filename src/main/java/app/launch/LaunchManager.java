package app.launch;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a page from outside an activity (a receiver or a service): the intent gets NEW_TASK.
 */
public class LaunchManager {

    public void launch(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
