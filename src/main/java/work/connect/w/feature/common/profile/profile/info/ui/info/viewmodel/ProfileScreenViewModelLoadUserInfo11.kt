/*
 * Suspending loader that fetches the current user info by running the view model's use case and
 * returns its result unchanged.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.user.model.CurrentUserInfo

private class ProfileScreenViewModelLoadUserInfo11(private val model: ProfileScreenViewModel) : suspend () -> CurrentUserInfo {
    override suspend fun invoke() : CurrentUserInfo {
        val currentUserInfoUseCase = model.currentUserInfoUseCase
        return currentUserInfoUseCase.execute()
    }
}
