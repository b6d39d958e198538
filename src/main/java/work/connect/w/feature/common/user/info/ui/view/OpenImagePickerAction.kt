/*
 * Asks the view model to open its image picker when invoked.
 */
package work.connect.w.feature.common.user.info.ui.view

private class OpenImagePickerAction(
    private val model: EnterUserInfoViewModel
) : () -> Unit {

    override fun invoke() {
        model.openImagePicker()
    }
}
