package ad;

import android.app.Application;

/**
 * The app's ad plug-in: it starts the network SDKs and makes the per-page ad controller.
 */
public interface AdModule {

    void init(Application application);

    AdInstance createInstance();
}
