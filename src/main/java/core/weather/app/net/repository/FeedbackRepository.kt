/*
 * Sends feedback and a contact number, mapping code 200 to Success(true) and any other code to an
 * error carrying the server's message. The call is not wrapped in safeApiCall.
 */
package core.weather.app.net.repository

import com.dorromex.weather.net.api.BaseRepository
import com.dorromex.weather.net.api.Result

/** Sends the user's feedback and contact to the server. */
class FeedbackRepository : BaseRepository() {
    suspend fun submitFeedback(feedback: String, tel: String): Result<Boolean> {
        val response = api.submitFeedback(feedback, tel)
        return if (response.code == 200) Result.Success(true) else Result.Error(java.io.IOException(response.msg))
    }
}
