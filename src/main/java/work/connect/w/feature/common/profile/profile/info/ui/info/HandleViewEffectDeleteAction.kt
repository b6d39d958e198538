/*
 * A callback that first clears the view model's current view effect, then requests deletion of the
 * user account.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

internal class HandleViewEffectDeleteAction(
    private val model: ProfileScreenViewModel
) : () -> Unit {
    override fun invoke() {
        model.clearViewEffect()
        model.deleteUserAccount()
    }

}
