/*
 * Holds one analytics event: a name plus string parameters, with a chainable name setter.
 */
package app.statistics;

import java.util.HashMap;

public class StatisticsEvent {

    public String eventName;
    public HashMap<String, String> params = new HashMap<>();

    public String getEventName() {
        return eventName;
    }

    public HashMap<String, String> getParams() {
        return params;
    }


    public StatisticsEvent setEventName(String eventName) {
        this.eventName = eventName;
        return  this;
    }

}
