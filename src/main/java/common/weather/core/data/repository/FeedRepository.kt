package common.weather.core.data.repository

import com.dorromex.weather.net.api.BaseRepository
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.FeedList

/** The news feed: size items from an item offset. */
class FeedRepository : BaseRepository() {
    suspend fun getFeedList(offset: Int, size: Int): Result<FeedList> =
        safeApiCall({ unwrap(api.getFeedList(offset, size)) })
}

/** The feed-page call handed to safeApiCall. */
class FeedListRequest(private val repository: FeedRepository, private val offset: Int, private val size: Int) :
    suspend () -> Result<FeedList> {
    override suspend fun invoke(): Result<FeedList> = repository.getFeedList(offset, size)
}
