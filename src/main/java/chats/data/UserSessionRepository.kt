/*
 * Implements UserSessionDataSource over a held UserSessionStorage and adds no members of its own.
 */
package chats.data

import session.UserSessionStorage
import chats.domain.UserSessionDataSource

class UserSessionRepository(
    private val userSessionStorage: UserSessionStorage
): UserSessionDataSource {

}
