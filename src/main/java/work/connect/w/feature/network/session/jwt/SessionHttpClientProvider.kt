package work.connect.w.feature.network.session.jwt

import io.ktor.client.HttpClient
import app.http.HttpClientProvider
import httpclient.HttpInterceptor
import session.SessionManager
import work.connect.w.feature.network.EmptyLogger
import work.connect.w.feature.network.ktorHttpClient

class SessionHttpClientProvider(
	private val refresher: SessionManager,
	private val host: String,
	private val stateInterceptor: HttpInterceptor
) : HttpClientProvider {

	/**
	 * Discards Ktor's log lines (they hold the bearer token and the bodies) and hands the session
	 * manager over as tokenProvider.
	 */
	override val httpClient: HttpClient by lazy {
		ktorHttpClient(
		hostUrl = host,
		log = EmptyLogger(),
		tokenProvider = refresher,
		stateInterceptor = { stateInterceptor.intercept(httpRequest = this) }
	)
	}

}
