/*
 * Request pipeline interceptor that ignores its context and subject and leaves the request
 * unchanged.
 */
package work.connect.w.feature.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext

class NoOpInterceptor() : suspend (PipelineContext<Any, HttpRequestBuilder>, Any?) -> Unit {
    override suspend fun invoke(p1: PipelineContext<Any, HttpRequestBuilder>, p2: Any?) { // do nothing
    }
}
