package work.connect.w.feature.common.profile.profile.info.ui.info

import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

/**
 * A lambda expression that passes the id of the current view state on.
 *
 * @param onValue The callback that receives the id, or an empty string when there is none.
 */
internal class ContentIdSupplier(
    private val onValue: (String) -> Unit, private val model: ProfileScreenViewModel
) : () -> Unit {

    /**
     * Reads the view state at call time; when it is not a success, or has no id, the callback
     * receives an empty string instead.
     */
    override fun invoke() {
        val info = model.viewStateFlow.value.successValueOrNull()
        val id = info?.id ?: ""
        onValue(id)

    }
}
