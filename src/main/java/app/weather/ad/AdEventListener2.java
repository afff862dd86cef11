/*
 * Implements AdListener and declares nothing but an empty constructor.
 */
package app.weather.ad;

import app.core.ad.listener.AdListener;

public class AdEventListener2 implements AdListener {
    public AdEventListener2() {
    }
}
