package work.connect.app.feature.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.http.ContentType
import work.connect.w.feature.network.EmptyLogger
import work.connect.w.feature.network.HttpClientConfigBlock

/**
 * Builds plain clients (no session token) with the shared setup of HttpClientConfigBlock: JSON
 * content, error mapping, timeouts, and logging that goes nowhere.
 */
object HttpClientFactory {
    /**
     * url is used as the host for every request. Each call builds a new client, which the caller
     * has to close.
     */
    fun createClient(url: String): HttpClient = HttpClient(
        Android,
        HttpClientConfigBlock(
            tokenProvider = null,
            host = url,
            contentType = ContentType.Application.Json,
            headers = emptyList(),
            logger = EmptyLogger(),
        )
    )
}
