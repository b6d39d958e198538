/*
 * Builds its client lazily from the host, passed positionally to createClient, and then reuses it.
 */
package app.http

import io.ktor.client.HttpClient
import work.connect.app.feature.network.HttpClientFactory

class NetworkStatusProvider(val host: String) : HttpClientProvider {
    override val httpClient: HttpClient by lazy { HttpClientFactory.createClient(host) }
}
