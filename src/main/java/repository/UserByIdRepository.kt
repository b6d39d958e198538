package repository

import app.complaint.UserEntity

/**
 * Loads another user's profile by id (the questionnaire's user).
 */
interface UserByIdRepository {
    /**
     * id belongs to another user, not to the signed-in one.
     */
    suspend fun getUserById(id: String): UserEntity
}
