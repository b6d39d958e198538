/*
 * Supplies one Ktor HttpClient to callers that need to send requests.
 */
package app.http

import io.ktor.client.HttpClient

interface HttpClientProvider {
    val httpClient: HttpClient
}
