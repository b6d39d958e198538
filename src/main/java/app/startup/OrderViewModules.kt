/*
 * Joins several module lists and the customer order-details UI module into one flat list.
 */
package app.startup

import app.order3.OrderDetailsModules
import app.orders.OrdersModules
import org.koin.core.module.Module
import specialist.order.modules.SpecialistOrderModules
import work.connect.w.feature.role.customer.order_details_ui.ui.info.view.di.customerOrderDetailsUiModule

/**
 * Order lists and order details, for customers and specialists.
 */
internal object OrderViewModules {
    /**
     * buildList appends in the order written, and the result keeps that order; a module present in
     * two source lists would appear twice.
     */
    val modules: List<Module> = buildList {
        addAll(OrdersModules.modules)
        addAll(OrderDetailsModules.modules)
        add(customerOrderDetailsUiModule)
        addAll(SpecialistOrderModules.modules)
    }
}
