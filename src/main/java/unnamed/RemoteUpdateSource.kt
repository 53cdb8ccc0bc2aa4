package unnamed

import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.data.source.remote.UpdateApiService

/**
 * Fetches version.json through the Retrofit UpdateApiService. Written from
 * UpdateManager/UpdateFetchBlock: a 2xx response with a body is a Success, anything else an
 * ErrorResult carrying the HTTP status or the thrown exception.
 */
class RemoteUpdateSource(private val service: UpdateApiService) {

    suspend fun fetchVersionInfo(url: String): Result2<UpdateInfo> {
        return try {
            val response = service.getVersionInfo(url)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                ErrorResult(Exception("HTTP " + response.code()))
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }
}
