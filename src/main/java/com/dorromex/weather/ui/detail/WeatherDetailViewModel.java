/*
 * Declares a ViewModel for the weather detail screen with no state or methods.
 */
package com.dorromex.weather.ui.detail;

import androidx.lifecycle.ViewModel;

public final class WeatherDetailViewModel extends ViewModel {
}
