package app.http

import io.ktor.client.HttpClient
import work.connect.app.feature.network.HttpClientFactory

class NetworkStatusProvider(val host: String) : HttpClientProvider {
    override fun createClient(): HttpClient {
        // Passes host positionally, whereas DefaultHttpClientProvider names the url argument.
        return HttpClientFactory.createClient(host)
    }
}
