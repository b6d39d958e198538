/*
 * Sealed exceptions for OAuth1a failures, one of which carries a null message.
 */
package io.ktor.auth

sealed class OAuth1aException(message: String?) : Exception(message) {
    class UnknownException protected constructor() : OAuth1aException(null)
    class MissingTokenException :
        OAuth1aException("The OAuth1a server didn't provide access token")
}
