/*
 * Writes each new confirmation text into the view model's user state, with no matching check.
 */
package work.connect.w.feature.common.user.info.ui.view

private class PasswordConfirmationChanged(
    private val model: EnterUserInfoViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        model.userState.passwordConfirmation.set(p1)
    }
}
