/*
 * Groups a session refresher with the storage for the user session.
 */
package session

import session.UserSessionStorage

class SessionManager(
        val refreshSession: SessionRefresher,
        val userSessionStorage: UserSessionStorage,
        )
