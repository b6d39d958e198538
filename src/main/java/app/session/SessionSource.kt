/*
 * Declares one internal suspending call that fetches the user's avatars as a UserAvatarEntity.
 */
package app.session

import avatar3.UserAvatarEntity

internal interface SessionSource {

    suspend fun getUserAvatars(): UserAvatarEntity
}
