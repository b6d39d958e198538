/*
 * Looks up a user by id through the repository and folds the outcome into Result2. The entity
 * becomes Success, and any thrown exception is printed and returned as Failure.
 */
package work.connect.w.feature.role.customer.specialist.form.domain.usecase

import app.complaint.UserEntity
import repository.UserByIdRepository
import usecase.UserByIdUseCase
import app.result2.Result2

class DefaultUserByIdUseCase(
    private val userByIdRepository: UserByIdRepository,
) : UserByIdUseCase {

    override suspend fun getUserById(
        id: String,
    ): Result2<UserEntity> = runCatching {
        userByIdRepository.getUserById(id)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = {
            println("Error in foldResult:\n$it")
            Result2.Failure(it)
        }
    )
}
