package work.connect.w.feature.common.auth.signup

import util.getOrNull

/**
 * Returns null on failure. openUserRoleScreen turns that null into an exception.
 */
private suspend fun SignUpScreenViewModel.loadUserRole() =
        selectedUserRoleUseCase.execute().getOrNull()
