/*
 * Holds a shared attribute key under which an HttpAuthHeader is stored.
 */
package app.auth4

import attributes.AttributeKey
import io.ktor.http.auth.HttpAuthHeader

object AuthKeys {
    val authHeaderKey = AttributeKey<HttpAuthHeader>("AuthHeader")
}
