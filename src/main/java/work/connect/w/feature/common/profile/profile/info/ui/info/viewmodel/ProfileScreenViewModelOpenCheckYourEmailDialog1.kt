/*
 * Coroutine body that emits ShowLoading to the view model's effect stream, so the screen is asked
 * to show loading.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import kotlinx.coroutines.CoroutineScope

private class ProfileScreenViewModelOpenCheckYourEmailDialog1(private val model: ProfileScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) : Unit {
        val viewEffects = model.viewEffects
        viewEffects.emit(ProfileScreenViewModel.ViewEffect.ShowLoading)
    }
}
