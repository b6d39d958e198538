/*
 * Forwards each tapped ImageVO unchanged to tryOpenImage on the view model, holding no state of
 * its own.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import work.connect.w.core.base.data.ImageVO

class TryOpenImageClick(
    private val viewModel: EditOrderDetailsViewModel,
) : (ImageVO) -> Unit {
    override operator fun invoke(selectedImage: ImageVO) {
        viewModel.tryOpenImage(selectedImage)
    }
}
