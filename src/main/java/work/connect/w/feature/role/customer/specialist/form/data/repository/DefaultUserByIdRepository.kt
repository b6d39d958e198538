/*
 * Loads another user's profile by id. The current user's role, read from local storage, picks the
 * URL prefix, and the profile fetched from that path is mapped to a domain entity.
 */
package work.connect.w.feature.role.customer.specialist.form.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import storage.UserDataStorage
import app.model.support.UserModel
import app.mapper4.UserProfileMapper
import app.complaint.UserEntity
import repository.UserByIdRepository
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal class DefaultUserByIdRepository(
    private val ktorClient: HttpClient,
    private val mapper: UserProfileMapper,
    private val userDataStorage: UserDataStorage
) : UserByIdRepository {
    override suspend fun getUserById(id: String): UserEntity {
        val userRole = userDataStorage.currentUserData().role
        // The requested user is looked up under the role opposite to the current user's.
        val reverseRole = when (userRole) {
            UserRoleEntity.Specialist -> "customer"
            UserRoleEntity.Customer -> "specialist"
            else -> ""
        }
        // The response is decoded into UserModel because of the declared type.
        val user: UserModel = ktorClient.get(path = "/$reverseRole/$id")
        return mapper.map(user)
    }
}
