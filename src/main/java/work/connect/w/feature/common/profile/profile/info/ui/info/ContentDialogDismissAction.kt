package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.runtime.MutableState
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

/**
 * Handles the dismiss action of the dialog.
 *
 * @param model The profile screen view model.
 * @param showDialog The state of showing the dialog.
 */
internal class ContentDialogDismissAction(
    private val model: ProfileScreenViewModel, private val showDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Toggles rather than clears, so this hides the dialog only while it is showing; the user info
     * is then reloaded to retry.
     */
    override fun invoke() {
        showDialog.value = !showDialog.value
        model.loadUserInfo()

    }

}
