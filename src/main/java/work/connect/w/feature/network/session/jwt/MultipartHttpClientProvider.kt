package work.connect.w.feature.network.session.jwt

import io.ktor.client.HttpClient
import provider.HttpClientProvider
import provider.StateInterceptor
import work.connect.app.feature.network.ktorHttpClient

class MultipartHttpClientProvider(
	private val host: String,
	private val stateInterceptor: StateInterceptor
) : HttpClientProvider {

	/**
	 * Density is null so no default Content-Type is set, leaving multipart bodies to send their
	 * own boundary type.
	 */
	override fun httpClient(): HttpClient = ktorHttpClient(
		hostUrl = host,
		density = null,
		stateInterceptor = { stateInterceptor.intercept(httpRequest = this) }
	)

}
