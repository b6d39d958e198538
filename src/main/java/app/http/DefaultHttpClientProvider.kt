/*
 * Builds its Ktor client from the url on first access and then reuses that single instance.
 */
package app.http

import io.ktor.client.HttpClient
import work.connect.app.feature.network.HttpClientFactory

class DefaultHttpClientProvider(val url: String) : HttpClientProvider {
    override val httpClient: HttpClient by lazy { HttpClientFactory.createClient(url = url) }
}
