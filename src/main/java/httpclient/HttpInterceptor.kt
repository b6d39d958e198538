package httpclient

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext

/**
 * Runs on every outgoing request in the client's state phase, for example to add headers.
 */
interface HttpInterceptor {
    /**
     * Gets the whole pipeline context, so it can modify the request builder.
     */
    suspend fun intercept(httpRequest: PipelineContext<Any, HttpRequestBuilder>)
}
