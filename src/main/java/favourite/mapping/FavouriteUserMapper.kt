/*
 * Converts a FavoriteUserEntity into a FavoriteUser for the favourites view. Nullable text fields
 * become empty strings, the domain user role is matched onto the view's role, and the rating text
 * is parsed into a float.
 */
package favourite.mapping

import app.favourite2.FavoriteUser
import app.result2.Mapper
import favorites.FavoriteUserEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.favourite.ui.view.data.UserRole

class FavouriteUserMapper: Mapper<FavoriteUserEntity, FavoriteUser> {

    override fun map(item: FavoriteUserEntity): FavoriteUser {
        return FavoriteUser(
            userId = item.userId,
            updatedAt = item.updatedAt.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            avatar = item.avatar.orEmpty(),
            firstName = item.firstName.orEmpty(),
            lastName = item.lastName.orEmpty(),
            category = item.category,
            services = item.services.orEmpty(),
            typeOfService = item.typeOfService,
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            description = item.description.orEmpty(),
            isOnline = item.isOnline,
            isFavorite = item.isFavorite,
            isPopular = item.isPopular,
            userRole = when (val role = item.userRole) {
                // There is no else branch, so a new UserRoleEntity value needs its own branch
                // here.
                UserRoleEntity.Specialist -> UserRole.Specialist
                UserRoleEntity.Customer -> UserRole.Customer
                UserRoleEntity.Guest -> UserRole.Guest
            },
            district = item.district.orEmpty(),
            city = item.city.orEmpty(),
            rating = try {
                // Rating arrives as text, and a null rating becomes an empty string, which fails
                // to parse like any non-numeric text; so "4.5" gives 4.5f, while null or "abc"
                // falls through to 0f.
                item.rating.orEmpty().toFloat()
            } catch (_: Exception) {
                0f
            }
        )
    }
}
