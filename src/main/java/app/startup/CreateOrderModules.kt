/*
 * Puts the order-creation modules and the shared order info modules, a data and a UI module for
 * each, in one list so they are loaded together.
 */
package app.startup

import org.koin.core.module.Module
import work.connect.w.feature.role.customer.order.create.ui.di.createOrderDataModule
import work.connect.w.feature.role.customer.order.create.ui.di.createOrderUiModule
import work.connect.w.feature.role.customer.order.shared_info.ui.di.commonOrderDataModule
import work.connect.w.feature.role.customer.order.shared_info.ui.di.commonOrderUiModule

/**
 * The customer's create-order screens with the shared order info they use.
 */
internal object CreateOrderModules {
    /**
     * Built once, on first access to the object.
     */
    val modules: List<Module> = listOf(
        createOrderDataModule,
        createOrderUiModule,
        commonOrderDataModule,
        commonOrderUiModule,
    )
}
