package work.connect.w.feature.network

import app.analytics.facebook.ComposableLambdas
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.auth.providers.bearer
import io.ktor.client.features.c_2
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.host
import logging.LoggerAdapter
import navigation.NavGraphHelper
import se.b_2
import se.q_2
import se.u_2
import session.SessionManager
import work.connect.w.feature.network.data.HttpErrorMapper

/**
 * Builds the shared client setup: default host and headers, optional bearer auth, error mapping,
 * JSON, timeouts and logging.
 */
class HttpClientConfigBlock(
    private val tokenProvider: SessionManager?,
    private val host: String,
    private val contentType: b_2,
    private val headers: List<Pair<String, String>>,
    private val logger: (String) -> Unit
) : (HttpClientConfig<AndroidEngineConfig>) -> Unit {

    override fun invoke(config: HttpClientConfig<AndroidEngineConfig>) {
        config.defaultRequest {
            this.host = this@HttpClientConfigBlock.host
            url {
                protocol = u_2.c.e
            }
            NavGraphHelper.header(this, "Content-Type", contentType)
            this@HttpClientConfigBlock.headers.forEach { NavGraphHelper.header(this, it.first, it.second) }
        }
        if (tokenProvider != null) {
            val manager = tokenProvider.userSessionStorage
            val uuid = tokenProvider.refreshSession
            // Bearer auth is installed only when a session manager is given, so anonymous clients
            // send no token.
            config.c(io.ktor.client.features.auth.a_2.b) {
                suspend fun tokens(): ke.a_2 {
                    val session = manager.loadSession()
                    println("Ktor -> loadTokens")
                    return ke.a_2(session.token, session.refreshToken)
                }
                // Returns null after clearing the stored session whenever refresh fails, throws or
                // returns no data, so the next load starts signed out.
                suspend fun refresh(response: qe.c_2): ke.a_2? {
                    println("Ktor -> refreshTokens: $response")
                    return try {
                        uuid.refresh().let {
                            // new tokens are kept on success or for a banned user, otherwise the session is cleared
                            if (it.statusCode == q_2.c.g.a || it.errorMessage == "User is banned") {
                                // A matching status without data still clears the session.
                                it.data?.let { e ->
                                    val tokens = e.token to e.refreshToken
                                    return@let tokens.let { (access, refresh) ->
                                        ke.a_2(access, refresh)
                                    }
                                } ?: null.also { _ -> manager.clearSession() }
                            } else null.also { _ -> manager.clearSession() }
                        }
                    } catch (e: Throwable) {
                        null.also {
                            manager.clearSession()
                        }
                    }
                }

                bearer {
                    loadTokens { tokens() }
                    refreshTokens { response: qe.c_2 ->
                        refresh(response)
                    }
                    // Attaches the token to every request up front instead of waiting for an
                    // unauthorized response.
                    sendWithoutRequest { true }
                }
            }
        }
        // The handler throws in every case, so no exception is swallowed; only client errors are
        // converted by the mapper.
        config.c(c_2.d) {
            val errorMapper = HttpErrorMapper(ComposableLambdas())
            // client errors are rethrown as mapped errors, anything else as it is
            this.b.add { cause ->
                throw when (cause) {
                    is ClientRequestException -> errorMapper.mapFrom(cause.a())
                    else -> cause
                }
            }
        }
        config.c(io.ktor.client.features.json.b_2.d) {
            serializer = io.ktor.client.features.json.a_2()
        }
        // Both timeouts are 40000 ms, that is 40 seconds.
        config.engine {
            // connect and socket timeouts in milliseconds
            this.a = 40000
            this.b = 40000
        }
        // Request and response lines go through the injected logger, so an empty logger silences
        // them.
        config.c(io.ktor.client.features.logging.a_2.e) {
            this.b = LoggerAdapter(logger)
            this.c = LogLevel.INFO
        }
        // Logs each response status code through the same logger.
        config.ResponseObserver {
            logger("HTTP status: ${it.f().a}")
        }
    }
}
