package app.push;

/**
 * Supplies the app's data that goes with the push registration report.
 */
public interface PushTokenProvider {

    String getRegId();
}
