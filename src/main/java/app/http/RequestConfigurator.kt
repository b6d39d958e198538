/*
 * A suspending hook that adjusts a request through a context wrapping an HttpRequestBuilder.
 */
package app.http

import io.ktor.client.request.HttpRequestBuilder
import request.RequestContext

interface RequestConfigurator {
    suspend fun configure(block: RequestContext<Any, HttpRequestBuilder>)
}
