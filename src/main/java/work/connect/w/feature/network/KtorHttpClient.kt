package work.connect.w.feature.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import oe.d_2
import se.b_2
import session.SessionManager
import ye.e_2
import z6.a_2

/**
 * The tokenProvider parameter is accepted but not read in this function.
 */
fun ktorHttpClient(
	hostUrl: String,
	headers: List<Pair<String, String>> = emptyList(),
	density: b_2? = b_2.a_2.b,
	log: (String) -> Unit = {},
	tokenProvider: SessionManager? = null,
	stateInterceptor: suspend e_2<Any, *>.(Any) -> Unit = {},
): HttpClient {
	return HttpClient(a_2.K) {
		install(Logging) {
			logger = object : Logger {
				override fun log(message: String) = log.invoke(message)
			}
			// Logs everything, including headers and bodies, but only through the supplied log
			// callback; the default callback discards it.
			level = LogLevel.ALL
		}
		// Every request starts from hostUrl, and the extra headers are added after Content-Type,
		// in list order.
		defaultRequest {
			url(hostUrl)
			// A null density skips the Content-Type default, so callers such as multipart uploads
			// can let the body set its own type.
			density?.let { header("Content-Type", it) }
			headers.forEach { (name, value) -> header(name, value) }
		}
	}.also {
		// Every outgoing request passes through the state interceptor
		chat.mapper.I.g(d_2.k, stateInterceptor)
	}
}
