package favourite.mapping

import app.favourite2.FavoriteUser
import app.result2.Mapper
import favorites.FavoriteUserEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.favourite.ui.view.data.UserRole

class FavouriteUserMapper: Mapper<FavoriteUserEntity, FavoriteUser> {

    /**
     * Copies the entity field by field into the UI model; only role and rating need conversion.
     */
    override fun map(item: FavoriteUserEntity): FavoriteUser {
        return FavoriteUser(
            userId = item.userId,
            updatedAt = item.updatedAt,
            createdAt = item.createdAt,
            avatar = item.avatar,
            firstName = item.firstName,
            lastName = item.lastName,
            category = item.category,
            services = item.services,
            typeOfService = item.typeOfService,
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            description = item.description,
            isOnline = item.isOnline,
            isFavorite = item.isFavorite,
            isPopular = item.isPopular,
            userRole = when (val role = item.userRole) {
                UserRoleEntity.Specialist -> UserRole.Specialist
                UserRoleEntity.Customer -> UserRole.Customer
                UserRoleEntity.Guest -> UserRole.Guest
            },
            district = item.district,
            city = item.city,
            rating = try {
                // A rating that cannot be parsed as a number, such as "n/a", becomes 0 instead of
                // failing the whole mapping.
                item.rating.toFloat()
            } catch (_: Exception) {
                0f
            }
        )
    }
}
