package app.startup

import app.registry.InstanceRegistry
import work.connect.w.common_enum_ui.di.commonEnumModule
import work.connect.w.data.store.feature_config.data.di.featureConfigurationModule
import work.connect.w.di.koinModule
import work.connect.w.feature.common.active_session_navigation.di.activeSessionFeatureModule
import work.connect.w.feature.common.locale.ui.di.localeDiModule
import work.connect.w.feature.session.ui.sessionModule

object AppModules {

    /**
     * Built once, on first use of AppModules. The same list is unloaded and reloaded on every
     * environment change, so the order below is the load order.
     */
    val modules: List<InstanceRegistry> = run {
        val services = mutableListOf<InstanceRegistry>()
        // koinModule is registered first, ahead of the feature modules.
        services += arrayOf(koinModule)
        services += EnvironmentModules.environmentModules
        services += CreateOrderModules.modules
        services += TaskViewModules.modules
        services += AddAddressAndPhoneModules.modules
        services += OrderViewModules.modules
        services += activeSessionFeatureModule
        services += sessionModule
        services += MainScreenModules.modules
        services += AccountIsDeletedModules.modules
        services += AccountBlockedModules.modules
        services += localeDiModule
        services += commonEnumModule
        services += featureConfigurationModule
        services
    }
}
