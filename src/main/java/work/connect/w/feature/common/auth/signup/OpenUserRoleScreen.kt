/*
 * Opens the info-entry screen that matches the user role, and throws when the role is null.
 */
package work.connect.w.feature.common.auth.signup

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal fun SignUpScreenViewModel.openUserRoleScreen(entity: UserRoleEntity?) {
    when (entity ?: throw Exception("UserRole preference is null")) {
        // Guest has no follow-up screen, so nothing is opened.
        UserRoleEntity.Guest -> {}
        UserRoleEntity.Customer -> openEnterCustomerInfoScreen.invoke()
        UserRoleEntity.Specialist -> openEnterSpecialistInfoScreen.invoke()
    }
}
