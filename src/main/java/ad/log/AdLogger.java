package ad.log;

import base.log.Logger;

/** Debug log of the ad networks' callbacks, under one tag. */
public class AdLogger {

    public static void log(String message) {
        Logger.d("AdLog", message);
    }
}
