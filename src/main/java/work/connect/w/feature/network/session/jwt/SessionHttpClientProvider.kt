package work.connect.w.feature.network.session.jwt

import io.ktor.client.HttpClient
import provider.HttpClientProvider
import provider.StateInterceptor
import session.SessionManager
import work.connect.app.feature.network.ktorHttpClient

class SessionHttpClientProvider(
	private val refresher: SessionManager,
	private val host: String,
	private val stateInterceptor: StateInterceptor
) : HttpClientProvider {

	/**
	 * Prints every Ktor log line to standard output and hands the session manager over as
	 * tokenProvider.
	 */
	override fun httpClient(): HttpClient = ktorHttpClient(
		hostUrl = host,
		log = { m ->  println("Logger Ktor => $m") },
		tokenProvider = refresher,
		stateInterceptor = { stateInterceptor.intercept(httpRequest = this) }
	)

}
