/*
 * Asks the view model to open its calendar picker when invoked.
 */
package work.connect.w.feature.common.user.info.ui.view

private class OpenCalendarPickerAction(
    private val model: EnterUserInfoViewModel
) : () -> Unit {

    override fun invoke() {
        model.openCalendarPicker()
    }
}
