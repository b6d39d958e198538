/*
 * Groups the order-details data module and UI module into one list, data first, exposed as
 * modules.
 */
package app.order3

import work.connect.w.feature.common.order.order.details.ui.di.orderDetailsDataModule
import work.connect.w.feature.common.order.order.details.ui.di.orderDetailsUiModule

internal object OrderDetailsModules {
    val modules = listOf(
        orderDetailsDataModule,
        orderDetailsUiModule
    )
}
