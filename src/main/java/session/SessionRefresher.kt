/*
 * Refreshes a session in a suspend call, returning a UserSessionEntityResponse.
 */
package session

interface SessionRefresher {

    suspend fun refresh(): UserSessionEntityResponse
}
