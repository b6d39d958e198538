package specialist

import app.translation.TitledItem
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

/**
 * One specialist card of the specialists list: one service of the specialist with the numbers
 * shown on the card. isLoading is true while a request for this card runs.
 */
data class Specialist(
    val id: String,
    val avatarUri: ImageVO,
    val status: UserStatus,
    val firstName: String,
    val lastName: String,
    val professions: List<TitledItem>,
    val rating: String,
    val reviewsCount: Int,
    val doneOrders: Int,
    val cost: String,
    val city: String,
    val district: String,
    val navigationTitle: String,
    val isLoading: Boolean = false,
)
