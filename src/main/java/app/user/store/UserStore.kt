package app.user.store

import app.user.model.UserModel
import kotlinx.coroutines.flow.Flow

interface UserStore {
    /**
     * Returns a Flow, so collectors receive the stored user again after each change.
     */
    fun observeUser(): Flow<UserModel>
    suspend fun saveUser(user: UserModel)
}
