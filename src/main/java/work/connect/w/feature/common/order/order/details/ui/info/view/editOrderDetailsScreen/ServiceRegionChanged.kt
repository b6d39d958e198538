/*
 * Passes the picked item to service.b and null to typeOfService.b; this sits one level below
 * ServiceIndustryChanged, which nulls both.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.selection.SelectableItem as Region

class ServiceRegionChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Region) -> Unit {
    override operator fun invoke(it: Region) {
        viewModel.orderState.run {
            service.b(it)
            typeOfService.b(null)
        }
    }
}
