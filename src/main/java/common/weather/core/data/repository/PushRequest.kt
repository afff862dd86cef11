/*
 * Captures the push-schedule arguments so the call can be passed as a suspend function. invoke
 * forwards all six to setPush, which reports success only for response code 200.
 */
package common.weather.core.data.repository

import com.dorromex.weather.net.api.Result

/** The push-schedule call handed to safeApiCall. */
class PushRequest(
    private val repository: WeatherRepository,
    private val userId: String?,
    private val channel: String?,
    private val todayTime: String?,
    private val tomorrowTime: String?,
    private val pushToken: String?,
    private val remark: String?
) : suspend () -> Result<Boolean> {
    override suspend fun invoke(): Result<Boolean> =
        repository.setPush(userId, channel, todayTime, tomorrowTime, pushToken, remark)
}
