/*
 * Builds the setup applied to a Ktor client on the Android engine, in which every request gets
 * HTTPS, the configured host and base path, a content type and the extra headers. Bearer auth is
 * installed only when a session manager is passed. It loads tokens from session storage, refreshes
 * them through refreshSession, and clears the stored session whenever a refresh does not yield
 * tokens. Client error responses are rethrown through HttpErrorMapper and bodies use Gson. Both
 * Ktor's log lines and each response status go to the given logger function.
 */
package work.connect.w.feature.network

import app.analytics.facebook.ComposableLambdas
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.HttpCallValidator
import io.ktor.client.features.auth.Auth
import io.ktor.client.features.auth.providers.BearerTokens
import io.ktor.client.features.auth.providers.bearer
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.GsonSerializer
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.header
import io.ktor.client.request.host
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import logging.LoggerAdapter
import session.SessionManager
import work.connect.w.feature.network.data.HttpErrorMapper

class HttpClientConfigBlock(
    private val tokenProvider: SessionManager?,
    private val host: String,
    private val contentType: ContentType,
    private val headers: List<Pair<String, String>>,
    private val logger: (String) -> Unit
) : (HttpClientConfig<AndroidEngineConfig>) -> Unit {

    override fun invoke(config: HttpClientConfig<AndroidEngineConfig>) {
        config.defaultRequest {
            // Runs after the call has set its own path (Ktor 1.6): that path goes under the host's
            // ("https://host:port/api/v1"), as in ktorHttpClient.
            val base = Url(this@HttpClientConfigBlock.host)
            url {
                // The scheme is set to HTTPS regardless of the scheme written in the host string.
                protocol = URLProtocol.HTTPS
                host = base.host
                port = base.port
                // Trimming both sides joins the paths with exactly one slash, so base path
                // /api/v1/ and call path /users give /api/v1/users.
                encodedPath = base.encodedPath.trimEnd('/') + "/" + encodedPath.trimStart('/')
            }
            header("Content-Type", contentType)
            this@HttpClientConfigBlock.headers.forEach { header(it.first, it.second) }
        }
        // Without a session manager no Auth feature is installed, so requests carry no
        // Authorization header.
        if (tokenProvider != null) {
            val manager = tokenProvider.userSessionStorage
            val uuid = tokenProvider.refreshSession
            config.install(Auth) {
                suspend fun tokens(): BearerTokens {
                    // Reads the current stored session and wraps its access and refresh token.
                    val session = manager.getSession()
                    println("Ktor -> loadTokens")
                    return BearerTokens(session.token, session.refreshToken)
                }
                suspend fun refresh(response: HttpResponse): BearerTokens? {
                    println("Ktor -> refreshTokens: $response")
                    return try {
                        uuid.refresh().let {
                            // new tokens are kept on success or for a banned user, otherwise the session is cleared
                            if (it.statusCode == HttpStatusCode.OK.value || it.errorMessage == "User is banned") {
                                // Even a qualifying refresh result clears the stored session and
                                // yields null when it carries no session.
                                it.session?.let { e ->
                                    val tokens = e.token to e.refreshToken
                                    return@let tokens.let { (access, refresh) ->
                                        BearerTokens(access, refresh)
                                    }
                                } ?: null.also { _ -> manager.clearUserSession() }
                            } else null.also { _ -> manager.clearUserSession() }
                        }
                    } catch (e: Throwable) {
                        // Any thrown error also clears the session and yields null, like the
                        // rejected paths above.
                        null.also {
                            manager.clearUserSession()
                        }
                    }
                }

                bearer {
                    loadTokens { tokens() }
                    refreshTokens { response: HttpResponse ->
                        refresh(response)
                    }
                    // Tokens are attached to every request up front instead of only after a 401
                    // challenge.
                    sendWithoutRequest { true }
                }
            }
        }
        // Ktor raises ClientRequestException for 4xx responses; its response is handed to the
        // mapper, and the mapped result is thrown in its place.
        config.install(HttpCallValidator) {
            val errorMapper = HttpErrorMapper(ComposableLambdas())
            // client errors are rethrown as mapped errors, anything else as it is
            handleResponseException { cause ->
                throw when (cause) {
                    is ClientRequestException -> errorMapper.mapFrom(cause.response)
                    else -> cause
                }
            }
        }
        config.install(JsonFeature) {
            serializer = GsonSerializer()
        }
        config.engine {
            // connect and socket timeouts in milliseconds
            connectTimeout = 40000
            socketTimeout = 40000
        }
        config.install(Logging) {
            this.logger = LoggerAdapter(this@HttpClientConfigBlock.logger)
            // INFO logs request and response lines without headers or bodies.
            this.level = LogLevel.INFO
        }
        // Each response status is also passed straight to the logger, separately from the Logging
        // feature's output.
        config.ResponseObserver {
            logger("HTTP status: ${it.status.value}")
        }
    }
}
