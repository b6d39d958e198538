package app.user.store

import app.user.model.UserModel

interface UserLoader {
    /**
     * Returns null when no user is available to load.
     */
    suspend fun load(): UserModel?
}
