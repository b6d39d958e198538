/*
 * Passes each selected GenderItem to b of the order state's gender, without going through a view
 * model method.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import work.connect.w.common_enum_ui.ui.gender.data.GenderItem

class GenderChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (GenderItem) -> Unit {
    override operator fun invoke(it: GenderItem) {
        viewModel.orderState.gender.b(it)
    }
}
