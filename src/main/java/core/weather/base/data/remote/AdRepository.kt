package core.weather.base.data.remote

import androidx.lifecycle.MutableLiveData
import com.dorromex.weather.net.api.BaseRepository
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.HomeAdItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The home page's operation cards. */
class AdRepository : BaseRepository() {
    suspend fun getHomeAds(): Result<List<HomeAdItem>> = safeApiCall({ unwrap(api.getHomeAds()) })

    /** Loads the cards in scope and posts them; a failure posts nothing. */
    fun fetchHomeAds(scope: CoroutineScope, into: MutableLiveData<List<HomeAdItem>>) {
        scope.launch {
            val result = getHomeAds()
            if (result is Result.Success) into.postValue(result.data)
        }
    }
}
