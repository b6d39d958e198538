package work.connect.w.feature.common.favourite.ui.view.data

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * Рол поточного користувача
 */
enum class UserRole(
    @StringRes val titleId: Int
)
{
    /**
     * Спеціаліст
     */
    Specialist(R.string.favorite_user_is_specialist),

    /**
     * Заказчик
     */
    Customer(R.string.favorite_user_is_customer),

    /**
     * Гость
     */
    Guest(R.string.favorite_user_is_guest),
}
