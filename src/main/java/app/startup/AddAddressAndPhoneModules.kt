/*
 * Collects the Koin modules behind city selection and the customer and specialist info-entry
 * screens into one list. City selection contributes only a data module, while both info screens
 * contribute a data and a UI module.
 */
package app.startup

import org.koin.core.module.Module
import work.connect.w.feature.common.auth.select_city.di.selectCityDataModule
import work.connect.w.feature.role.specialist.auth.user.info.ui.di.enterCustomerInfoDataModule
import work.connect.w.feature.role.specialist.auth.user.info.ui.di.enterCustomerInfoUiModule
import work.connect.w.feature.role.specialist.auth.user.info.ui.di.enterSpecialistInfoDataModule
import work.connect.w.feature.role.specialist.auth.user.info.ui.di.enterSpecialistInfoUiModule

/**
 * The screens where a new customer or specialist enters address (city) and phone.
 */
internal object AddAddressAndPhoneModules {
    /**
     * Read-only list, built once on first access to the object.
     */
    val modules: List<Module> = listOf(
        selectCityDataModule,
        enterCustomerInfoDataModule,
        enterCustomerInfoUiModule,
        enterSpecialistInfoDataModule,
        enterSpecialistInfoUiModule,
    )
}
