package util

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * Asks the backend for the given version of the endpoint, through the Accept-Version header.
 */
fun HttpRequestBuilder.setExpectedVersion(version: String) {
    // Sets the header on this request only; a second call appends another value.
    header("Accept-Version", version)
}
