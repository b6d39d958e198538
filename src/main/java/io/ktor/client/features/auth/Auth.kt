/*
 * Ktor client feature that attaches credentials from a list of providers. Before a request is
 * sent, providers whose sendWithoutRequest is true add their headers. After a 401, the request is
 * retried with a provider matching the WWW-Authenticate challenge. install needs HttpSend to be
 * installed already, or the !! throws.
 */
package io.ktor.client.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.features.HttpClientFeature
import io.ktor.client.features.HttpSend
import io.ktor.client.features.feature
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.auth.parseAuthorizationHeader
import io.ktor.util.AttributeKey

class Auth(val providers: MutableList<AuthProvider> = mutableListOf()) {

    companion object Feature : HttpClientFeature<Auth, Auth> {
        override val key: AttributeKey<Auth> = AttributeKey("DigestAuth")

        override fun prepare(block: Auth.() -> Unit): Auth =
            Auth().apply(block)

        override fun install(feature: Auth, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                val authProviders = feature.providers.filter { it.sendWithoutRequest(this.context) }
                authProviders.forEach { it.addRequestHeaders(this.context) }
            }

            // Tags the retry requests built below, so that a 401 on one of them is returned
            // unchanged instead of starting a nested loop.
            val authRequestKey = AttributeKey<Unit>("auth-request")
            scope.feature(
                HttpSend
            )!!.intercept { currentCall, context ->
                if (currentCall.response.status != HttpStatusCode.Unauthorized) {
                    return@intercept currentCall
                }
                if (currentCall.request.attributes.contains(authRequestKey)) {
                    return@intercept currentCall
                }

                var localCall = currentCall
                // Works on a copy of the providers. Each successful refresh removes its provider,
                // so every provider retries at most once per original call.
                val availableProviders = feature.providers.toHashSet()
                while (true) {
                    if (localCall.response.status != HttpStatusCode.Unauthorized) {
                        return@intercept localCall
                    }

                    // An absent or empty challenge, no matching provider, or a failed refreshToken
                    // each end the loop and return the latest 401 call.
                    val authHeader =
                        localCall
                            .response
                            .headers[HttpHeaders.WWWAuthenticate]
                            ?.takeUnless { it.isEmpty() }
                            ?.let { parseAuthorizationHeader(it) }
                            ?: return@intercept localCall

                    val provider =
                        availableProviders.firstOrNull { it.isApplicable(authHeader) }
                            ?: return@intercept localCall
                    if (!provider.refreshToken(localCall.response)) {
                        return@intercept localCall
                    }
                    availableProviders.remove(provider)

                    val request =
                        HttpRequestBuilder().apply {
                            // Rebuilds the original request and stores the parsed challenge under
                            // AuthHeaderAttribute before the provider adds its headers.
                            takeFrom(context)
                            this.attributes.put(AuthHeaderAttribute, authHeader)
                        }.also { builder ->
                            provider.addRequestHeaders(builder)
                            builder.attributes.put(authRequestKey, Unit)
                        }

                    // The retried call is checked at the top of the loop, and any status other
                    // than 401 is returned.
                    localCall = execute(request)
                }
            }
        }
    }
}
