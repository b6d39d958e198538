package work.connect.w.feature.common.auth.signup

import extensions.unwrap
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal suspend fun SignUpScreenViewModel.sendEmailUserRole(): UserRoleEntity {
    // unwrap turns a repository failure into whatever unwrap does, not a Result2 failure.
    return userRoleRepository.getUserRole().unwrap()
}
