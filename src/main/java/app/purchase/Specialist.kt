/*
 * Immutable data class describing a specialist: identity, name, optional avatar and category
 * labels, services, a cost range as two integers, status, and flags for popularity, favourite,
 * promotions and top rankings.
 */
package app.purchase

import app.selection.ItemLabel
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

data class Specialist(
    val id: String,
    val avatar: ImageVO?,
    val firstName: String,
    val lastName: String,
    val serviceIndustry: ItemLabel?,
    val services: List<ItemLabel>,
    val subCategory: ItemLabel?,
    val costFrom: Int,
    val costTo: Int,
    val description: String,
    val createdAt: String?,
    val status: UserStatus,
    val popular: Boolean,
    val isFavorite: Boolean,
    val purchasedPromotions: List<PurchasedPromotion>,
    val beautyName: Boolean,
    val topCategory: Boolean,
    val topUser: Boolean
)
