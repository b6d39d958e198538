/*
 * Holds one user's profile, price range, location, rating and status flags for favorite-user
 * listings.
 */
package favorites

import app.translation.TitledItem
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Only services is var, so it can be replaced after construction; priceFrom and priceTo are
 * non-null Ints.
 */
data class FavoriteUserEntity(
    val userId: String,
    val updatedAt: String?,
    val createdAt: String?,
    val avatar: String?,
    val firstName: String?,
    val lastName: String?,
    val category: TitledItem?,
    var services: List<TitledItem>?,
    val typeOfService: TitledItem?,
    val priceFrom: Int,
    val priceTo: Int,
    val description: String?,
    val isOnline: Boolean,
    val isFavorite: Boolean,
    val isPopular: Boolean,
    val userRole: UserRoleEntity,
    val district: String?,
    val city: String?,
    val rating: String?,
)
