package sdk.feature.weather.module.event;

/**
 * The followed cities changed: TYPE_SELECT a city was picked, TYPE_REFRESH the list changed,
 * TYPE_LOCATION the located city changed.
 */
public class CityChangeEvent {

    public static final int TYPE_SELECT = 1;
    public static final int TYPE_REFRESH = 2;
    public static final int TYPE_LOCATION = 3;

    public int type;

    public CityChangeEvent(int type) {
        this.type = type;
    }

    public boolean isRefresh() {
        return type == TYPE_REFRESH;
    }

    public boolean isLocationChanged() {
        return type == TYPE_LOCATION;
    }
}
