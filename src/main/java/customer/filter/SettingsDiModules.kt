package customer.filter

import app.registry.InstanceRegistry
import util.CollectionMapperUtils
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customerByFilterDataModule
import work.connect.w.feature.role.specialist.home.search.by.service.ui.di.customerByFilterModule

object SettingsDiModules {

    /**
     * Combines the customer-by-filter data and feature registries into one list for registration.
     */
    val modules: List<InstanceRegistry> = CollectionMapperUtils.toList(
        customerByFilterDataModule,
        customerByFilterModule
    )
}
