/*
 * Forwards each AttachedImage change to the view model's onAttachedImageChanged, unlike the field
 * handlers here, which write order state directly.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import order.model.AttachedImage

class AttachedImageChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (AttachedImage) -> Unit {
    override operator fun invoke(it: AttachedImage) {
        viewModel.onAttachedImageChanged(it)
    }
}
