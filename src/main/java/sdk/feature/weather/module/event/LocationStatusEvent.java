package sdk.feature.weather.module.event;

/** Result of a location request: 1 a new located city was saved, 2 location failed or was denied. */
public class LocationStatusEvent {

    public int status;

    public LocationStatusEvent(int status) {
        this.status = status;
    }
}
