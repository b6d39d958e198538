package session

import storage.UserSessionStorage

/**
 * Pairs the session refresher with the storage holding the user's session; it declares no
 * behaviour of its own.
 */
internal class SessionManager(
        private val refreshSession: SessionRefresher,
        private val userSessionStorage: UserSessionStorage,
        )
