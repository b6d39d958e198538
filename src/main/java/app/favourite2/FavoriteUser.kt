/*
 * Holds one favourite user's profile for display: identity, timestamps, category and services, a
 * price range, status flags, role, location and rating.
 */
package app.favourite2

import app.translation.TitledItem
import work.connect.w.feature.common.favourite.ui.view.data.UserRole

data class FavoriteUser(
    internal val userId: String,
    internal val updatedAt: String,
    internal val createdAt: String,
    val avatar: String,
    val firstName: String,
    internal val lastName: String,
    internal val category: TitledItem?,
    var services: List<TitledItem>,
    internal val typeOfService: TitledItem?,
    internal val priceFrom: Int,
    internal val priceTo: Int,
    internal val description: String,
    internal val isOnline: Boolean,
    val isFavorite: Boolean,
    internal val isPopular: Boolean,
    val userRole: UserRole,
    internal val district: String,
    internal val city: String,
    val rating: Float
)
