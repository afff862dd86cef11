package lib.base.ui.widget.refresh;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/** Opens the refresh header's preferences (its last update time) when first needed. */
public final class SharedPreferencesInitializer implements Function0<SharedPreferences> {
    private final Context context;

    public SharedPreferencesInitializer(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences invoke() {
        return context.getSharedPreferences("pull_refresh", Context.MODE_PRIVATE);
    }
}
