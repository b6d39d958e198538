package work.connect.w.feature.common.auth.signup

import extensions.getOrThrow
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal suspend fun SignUpScreenViewModel.sendEmailUserRole(): UserRoleEntity {
    // getOrThrow turns a repository failure into a thrown exception, not a Result2 failure.
    return selectedUserRoleUseCase.getUserRole().getOrThrow()
}
