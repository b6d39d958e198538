/*
 * Sets the picked industry with setServiceIndustry, then passes null to b of both service and
 * typeOfService. These are the two dependent choices that ServiceRegionChanged and
 * TypeOfServiceChanged fill in.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.selection.SelectableItem as Region

class ServiceIndustryChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (Region) -> Unit {
    override operator fun invoke(it: Region) {
        viewModel.orderState.run {
            setServiceIndustry(it)
            service.b(null)
            typeOfService.b(null)
        }
    }
}
