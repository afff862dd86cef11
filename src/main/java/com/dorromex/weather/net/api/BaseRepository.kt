package com.dorromex.weather.net.api

import base.net.ApiResponse
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Base of the ui/ repositories: runs a call and turns a thrown exception or a failed answer
 * into Result.Error.
 */
open class BaseRepository {
    val api: WeatherApiService by lazy { WeatherApiService.create() }

    suspend fun <T> safeApiCall(call: suspend () -> Result<T>, errorMessage: String = "请求失败"): Result<T> =
        try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(IOException(errorMessage, e))
        }

    /** The server's success code is 200; anything else, or no data, is an error. */
    fun <T> unwrap(response: ApiResponse<T>): Result<T> {
        val data = response.data
        return if (response.code == 200 && data != null) Result.Success(data)
        else Result.Error(IOException(response.msg ?: "code ${response.code}"))
    }
}
