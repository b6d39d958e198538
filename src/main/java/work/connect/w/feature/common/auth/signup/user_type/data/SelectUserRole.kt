/*
 * Pairs each selectable signup role with its icon and title resources, and carries a mutable
 * selected flag.
 */
package work.connect.w.feature.common.auth.signup.user_type.data

import work.connect.w.R

/**
 * Enum constants are single shared instances, so the selected flag lives on the constant itself.
 */
enum class SelectUserRole(
    val icon: Int,
    val title: Int,
    var selected: Boolean = false
) {
    Specialist(
        icon = R.drawable.ic_specialist,
        title = R.string.specialist
    ),
    Customer(
        icon = R.drawable.ic_search_icon,
        title = R.string.find_specialist
    );
}
