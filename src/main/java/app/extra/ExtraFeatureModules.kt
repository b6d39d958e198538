/*
 * Gathers the Koin modules for the specialist's service settings and wallet into one list, so they
 * can be loaded together.
 */
package app.extra

import org.koin.core.module.Module
import work.connect.w.feature.role.specialist.payment.ui.di.specialistWalletDataModule
import work.connect.w.feature.role.specialist.payment.ui.di.specialistWalletUiModule
import work.connect.w.feature.role.specialist.service_settings.ui.di.serviceSettingDataModule
import work.connect.w.feature.role.specialist.service_settings.ui.di.serviceSettingUiModule

/**
 * Specialist-only extras: service settings and the specialist's wallet.
 */
object ExtraFeatureModules {
    /**
     * Each feature adds a data module and a UI module; leaving one out leaves its bindings
     * unloaded.
     */
    val modules: List<Module> = listOf(
        serviceSettingDataModule,
        serviceSettingUiModule,
        specialistWalletDataModule,
        specialistWalletUiModule,
    )
}
