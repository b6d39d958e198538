package work.connect.w.feature.network.session.jwt

import io.ktor.client.HttpClient
import app.http.HttpClientProvider
import httpclient.HttpInterceptor
import session.SessionManager
import work.connect.w.feature.network.ktorHttpClient

class SessionHttpClientProvider(
	private val refresher: SessionManager,
	private val host: String,
	private val stateInterceptor: HttpInterceptor
) : HttpClientProvider {

	/**
	 * Prints every Ktor log line to standard output and hands the session manager over as
	 * tokenProvider.
	 */
	override val httpClient: HttpClient by lazy {
		ktorHttpClient(
		hostUrl = host,
		log = { m ->  println("Logger Ktor => $m") },
		tokenProvider = refresher,
		stateInterceptor = { stateInterceptor.intercept(httpRequest = this) }
	)
	}

}
