/*
 * Returns the selected user role, or null when the lookup does not succeed.
 */
package work.connect.w.feature.common.auth.signup

import app.result2.Result2

private suspend fun SignUpScreenViewModel.loadUserRole() =
        (selectedUserRoleUseCase.getUserRole() as? Result2.Success)?.value
