package work.connect.w.feature.common.favourite.domain.usecase

import favorites.AddFavoriteUserEntity
import logging.ErrorLogger
import app.favourite.FavouriteMapper
import app.result2.Result2
import usecase.MarkFavoriteUserUseCase

/**
 * Сценарий отметки пользователя как избранного
 */
internal class DefaultMarkFavoriteUserUseCase(
    // Хранилище избранного
    private val markFavoriteUserRepository: FavouriteMapper
) : MarkFavoriteUserUseCase {

    /**
     * Отмечает пользователя как избранного
     *
     * @param [value] данные пользователя для добавления в избранное
     */
    override suspend fun markUser(value: AddFavoriteUserEntity): Result2<String> {
        // Any exception thrown while building the text is caught here, so a failure is logged and
        // returned as a result instead of propagating to the caller.
        val result = runCatching {
            markFavoriteUserRepository.toFavouriteText(value)
        }
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            // getOrThrow cannot throw at this point because the exception was already checked to
            // be null.
            Result2.Success(result.getOrThrow())
        } else {
            // Выводит ошибку и возвращает неуспешный результат
            ErrorLogger.error(System.out, "Error in foldResult:\n", exception, exception)
        }
    }

}
