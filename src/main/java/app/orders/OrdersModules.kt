package app.orders

import org.koin.core.module.Module
import work.connect.w.feature.common.order.orders.ui.di.commonOrdersDataModule
import work.connect.w.feature.common.order.orders.ui.di.commonOrdersUiModule

/**
 * Groups the orders feature's data and UI modules so callers can pass them together.
 */
object OrdersModules {
    /**
     * Dependency injection modules of the orders feature: the data module and the UI module.
     */
    val modules: List<Module> = listOf(
        commonOrdersDataModule,
        commonOrdersUiModule
    )
}
