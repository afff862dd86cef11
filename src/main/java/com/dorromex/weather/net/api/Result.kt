package com.dorromex.weather.net.api

/**
 * Outcome of a server call of the ui/ screens: the data, or the exception that ended the call.
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val exception: Exception) : Result<Nothing>()
}
