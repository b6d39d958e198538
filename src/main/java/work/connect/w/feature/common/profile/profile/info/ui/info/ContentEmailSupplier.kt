package work.connect.w.feature.common.profile.profile.info.ui.info

import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel

/**
 * A lambda expression that passes the email value of the customer state on.
 *
 * @param onValue The callback that receives the email value.
 */
internal class ContentEmailSupplier(
    private val onValue: (String) -> Unit, private val model: ProfileScreenViewModel
) : () -> Unit {

    /**
     * Reads the email at click time, so the callback gets the current value, not one captured when
     * this was built.
     */
    override fun invoke() {
        onValue(model.customerState.email.value)
    }

}
