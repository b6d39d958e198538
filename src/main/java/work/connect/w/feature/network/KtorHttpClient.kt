package work.connect.w.feature.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.features.auth.Auth
import io.ktor.client.features.auth.providers.BearerTokens
import io.ktor.client.features.auth.providers.bearer
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.GsonSerializer
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.util.pipeline.PipelineContext
import session.SessionManager

/**
 * With a tokenProvider, every request carries the stored session's token (bearer auth), refreshed once on a 401.
 */
fun ktorHttpClient(
	hostUrl: String,
	headers: List<Pair<String, String>> = emptyList(),
	density: ContentType? = ContentType.Application.Json,
	log: (String) -> Unit = {},
	tokenProvider: SessionManager? = null,
	stateInterceptor: suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = {},
): HttpClient {
	return HttpClient(Android) {
		// The session manager's stored session is the bearer token; a refresh that fails has cleared it
		// (DefaultRefreshSessionRepository), so the next load starts signed out.
		if (tokenProvider != null) install(Auth) {
			bearer {
				loadTokens { tokenProvider.userSessionStorage.getSession().let { BearerTokens(it.token, it.refreshToken) } }
				refreshTokens { tokenProvider.refreshSession.refresh().session?.let { BearerTokens(it.token, it.refreshToken) } }
				sendWithoutRequest { true }
			}
		}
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
		// JSON bodies are written and read with Gson; for JSON the feature takes the Content-Type
		// default off the headers (the engine sets it from the body).
		install(JsonFeature) {
			serializer = GsonSerializer()
		}
		defaultRequest {
			// Runs after the call has set its own path: that path goes under hostUrl's.
			val base = Url(hostUrl)
			url.protocol = base.protocol
			url.host = base.host
			url.port = base.port
			url.encodedPath = base.encodedPath.trimEnd('/') + "/" + url.encodedPath.trimStart('/')
			// A null density skips the Content-Type default, so callers such as multipart uploads
			// can let the body set its own type.
			density?.let { header("Content-Type", it) }
			headers.forEach { (name, value) -> header(name, value) }
		}
	}.also {
		// Every outgoing request passes through the state interceptor
		it.requestPipeline.intercept(HttpRequestPipeline.State, stateInterceptor)
	}
}
