package usecase

import app.result2.Result2
import favorites.AddFavoriteUserEntity

/**
 * Adds a user to, or removes one from, the signed-in user's favourites; the result holds the
 * server's message.
 */
interface MarkFavoriteUserUseCase {
    /**
     * One call both adds and removes; which one happens depends on the value passed.
     */
    suspend fun markUser(value: AddFavoriteUserEntity): Result2<String>
}
