/*
 * A no-argument callback that, on each call, asks the profile view model to clear its current view
 * effect.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

internal class HandleViewEffectClearAction(
    private val model: ProfileScreenViewModel
) : () -> Unit {
    override fun invoke() {
        model.clearViewEffect()
    }

}
