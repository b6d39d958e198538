package app.analytics.facebook

import io.ktor.http.HttpStatusCode
import status.StatusCodeModel

/**
 * Turns a response's HTTP status into the app's StatusCodeModel.
 */
class ComposableLambdas {
    /**
     * Keeps both the number and the reason phrase, e.g. 404 and "Not Found".
     */
    fun toModel(status: HttpStatusCode): StatusCodeModel =
        StatusCodeModel(value = status.value, description = status.description)
}
