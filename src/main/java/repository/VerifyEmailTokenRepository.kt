/*
 * Declares one suspending call that takes a token string and returns no value.
 */
package repository

interface VerifyEmailTokenRepository {
    suspend fun verifyToken(token: String)
}
