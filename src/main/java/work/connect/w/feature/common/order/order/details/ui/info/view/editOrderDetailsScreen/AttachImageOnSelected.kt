/*
 * Named wrapper around any (ImageVO) -> Unit lambda; invoking it passes the selected image
 * straight through and does nothing more.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import work.connect.w.core.base.data.ImageVO

class AttachImageOnSelected(
    private val onImageSelected: (ImageVO) -> Unit,
) : (ImageVO) -> Unit {
    override operator fun invoke(selectedImage: ImageVO) {
        onImageSelected(selectedImage)
    }
}
