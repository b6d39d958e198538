package app.startup

import org.koin.core.module.Module
import work.connect.w.feature.role.customer.order.create.ui.di.createOrderDataModule
import work.connect.w.feature.role.customer.order.create.ui.di.createOrderUiModule
import work.connect.w.feature.role.customer.order.shared_info.ui.di.commonOrderDataModule
import work.connect.w.feature.role.customer.order.shared_info.ui.di.commonOrderUiModule
import work.connect.w.feature.role.customer.shared.info.service.ui.di.commonServiceDataModule
import work.connect.w.feature.role.customer.shared.info.type.of.service.ui.di.typeOfServiceDataModule

/**
 * The customer's create-order screens with the shared order info and service pickers they use.
 */
internal object CreateOrderModules {
    val modules: List<Module> = listOf(
        createOrderDataModule,
        createOrderUiModule,
        commonOrderDataModule,
        commonOrderUiModule,
        commonServiceDataModule,
        typeOfServiceDataModule,
    )
}
