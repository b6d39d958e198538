/*
 * Declares an authentication strategy: suspend calls acting on a request builder or an
 * ApiResponse, plus boolean checks on requests and auth headers.
 */
package app.auth4

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.auth.HttpAuthHeader
import response.ApiResponse

interface AuthProvider {
    suspend fun authenticate(request: HttpRequestBuilder)
    fun needsAuth(request: HttpRequestBuilder): Boolean
    suspend fun refreshToken(response: ApiResponse): Boolean
    fun isAuthHeader(header: HttpAuthHeader): Boolean
}
