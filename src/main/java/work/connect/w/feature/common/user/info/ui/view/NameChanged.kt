/*
 * Writes each new name text into the view model's user state, unfiltered.
 */
package work.connect.w.feature.common.user.info.ui.view

private class NameChanged(
    private val model: EnterUserInfoViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        model.userState.name.set(p1)
    }
}
