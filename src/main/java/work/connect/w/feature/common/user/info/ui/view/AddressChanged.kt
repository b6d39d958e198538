/*
 * Writes each new address text into the view model's user state, unfiltered.
 */
package work.connect.w.feature.common.user.info.ui.view

private class AddressChanged(
    private val model: EnterUserInfoViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        model.userState.address.set(p1)
    }
}
