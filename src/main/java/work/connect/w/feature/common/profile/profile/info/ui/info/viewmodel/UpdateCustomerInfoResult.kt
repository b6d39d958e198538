/*
 * Saves profile edits in two steps: first an avatar upload if one is set, then a profile update
 * built by mapping the current customer state through newUserMapper, whose completion is returned.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.result2.Completion
import text.StringUtils
import work.connect.w.core.base.data.ImageVO
import mapping.mapWith

private suspend inline fun updateCustomerInfoResult(
    image: ImageVO,
    viewModel: ProfileScreenViewModel,
): Completion {
    // upload only a file or url avatar that is not blank
    if ((image is ImageVO.File && !StringUtils.isBlank(image.path)) || (image is ImageVO.Url && !StringUtils.isBlank(image.url))) {
        val completion = viewModel.uploadAvatarFile(image)
        // A failed upload returns its cause at once, so the profile update is skipped.
        if (completion is Completion.CompletionError) {
            return Completion.CompletionError(
                cause = completion.cause,
            )
        }
    }
    // update user profile here
    val customer = viewModel.customerState.current().mapWith(viewModel.newUserMapper)
    return viewModel.updateUserUseCase.update(customer)
}
