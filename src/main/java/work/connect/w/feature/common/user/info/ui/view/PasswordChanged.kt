/*
 * Writes each new password text into the view model's user state, unfiltered.
 */
package work.connect.w.feature.common.user.info.ui.view

private class PasswordChanged(
    private val model: EnterUserInfoViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        model.userState.password.set(p1)
    }
}
