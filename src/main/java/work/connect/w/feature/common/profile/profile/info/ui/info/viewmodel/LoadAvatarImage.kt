/*
 * Passes an avatar stream, its file name and MIME type to the view model's local image use case
 * under image type "avatar", and returns that result unchanged.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import image.LocalImageUseCase
import java.io.InputStream

private suspend inline fun loadAvatarImage(
    viewModel: ProfileScreenViewModel,
    fis: InputStream,
    fileName: String,
    mimeType: String,
): LocalImageUseCase.Result {
    return viewModel.localImageUseCase.invoke(
        localImage = fis,
        imageName = fileName,
        mimeType = mimeType,
        imageType = "avatar",
    )
}
