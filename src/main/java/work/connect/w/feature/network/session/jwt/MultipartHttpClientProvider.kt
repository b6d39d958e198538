/*
 * Supplies one Ktor client for multipart requests. It adds no default Content-Type header,
 * installs no bearer auth, and sends every request through the given interceptor.
 */
package work.connect.w.feature.network.session.jwt

import io.ktor.client.HttpClient
import app.http.HttpClientProvider
import httpclient.HttpInterceptor
import work.connect.w.feature.network.ktorHttpClient

class MultipartHttpClientProvider(
	private val host: String,
	private val stateInterceptor: HttpInterceptor
) : HttpClientProvider {

	/**
	 * Built on first access and reused afterwards.
	 */
	override val httpClient: HttpClient by lazy {
		ktorHttpClient(
		hostUrl = host,
		density = null,
		stateInterceptor = { stateInterceptor.intercept(httpRequest = this) }
	)
	}

}
