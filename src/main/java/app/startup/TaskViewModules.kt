/*
 * Pairs a data module with a UI module for both of the specialist's home lists, so that both
 * halves are loaded together.
 */
package app.startup

import org.koin.core.module.Module
import work.connect.w.feature.role.specialist.home.orders.list.ui.di.ordersByCategoriesDataModule
import work.connect.w.feature.role.specialist.home.orders.list.ui.di.ordersByCategoryUiModule
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customersByFilterDataModule
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customersByFilterUiModule

/**
 * The specialist's task lists: orders by category and customers found by filter.
 */
internal object TaskViewModules {
    /**
     * Both data modules come just before their UI modules; the list is built once, on first
     * access.
     */
    val modules: List<Module> = listOf(
        ordersByCategoriesDataModule,
        ordersByCategoryUiModule,
        customersByFilterDataModule,
        customersByFilterUiModule,
    )
}
