/*
 * Collects the app's Koin modules into one ordered list, computed once when AppModules is first
 * touched and then reused. AppInitializer unloads and reloads exactly this list whenever the
 * environment changes, so a module left out here is not part of that reload. Aggregates that share
 * a simple name, the two ItemRegistry objects and the two SpecialistModules objects, are imported
 * under aliases to tell them apart.
 */
package app.startup

import app.blog.CommonBlogModules
import app.catalog.ItemRegistry as CatalogRegistry
import app.chat.timer2.ChatTimerModules
import app.customerwallet.CustomerWalletModules
import app.di.AllModules
import app.dordera.DordeRaModules
import app.home.di.HomeScreenModules
import app.registry2.ItemRegistry as ChatRegistry
import app.specialist.search.SpecialistModules as SpecialistSearchModules
import avatar.selector.di.AvatarSelectorModules
import di.modules.AllDiModules
import features.modules.FeatureModules
import guesthome.modules.GuestHomeModules
import promotion.di.PromotionDiModules
import specialist.modules.SpecialistModules
import work.connect.w.feature.common.splash.ui.di.authStateModule
import work.connect.w.feature.common.splash.ui.di.viewModelModule
import work.connect.w.feature.role.customer.main.di.customerMainScreenModule
import work.connect.w.feature.role.guest.main.di.guestMainScreenModule
import work.connect.w.feature.role.specialist.main.di.specialistMainScreenModule
import account.deleted.AccountIsDeletedModules
import app.di2.MainScreenModules
import app.environment3.EnvironmentModules
import di.blocked.AccountBlockedModules
import org.koin.core.module.Module
import work.connect.w.common_enum_ui.di.commonEnumModule
import work.connect.w.data.store.feature_config.data.di.featureConfigurationDataModule
import work.connect.w.di.koinModule
import work.connect.w.feature.common.active_session_navigation.di.activeSessionFeatureModule
import work.connect.w.feature.common.locale.ui.di.localeDiModule
import work.connect.w.feature.session.ui.sessionModule

object AppModules {

    /**
     * The list keeps the order of the += calls below, and nothing removes duplicates, so a module
     * that two aggregates both contain is listed twice.
     */
    val modules: List<Module> = run {
        val services = mutableListOf<Module>()
        // The right side may be an array, a list or a single Module; each form appends in place to
        // the same mutable list.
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
        services += featureConfigurationDataModule
        // Feature groups collected by their own aggregates, and modules no aggregate lists.
        services += AllModules.modules
        services += AllDiModules.modules
        services += FeatureModules.modules
        services += CatalogRegistry.items
        services += ChatRegistry.registries
        services += SpecialistModules.modules
        services += SpecialistSearchModules.modules
        services += CommonBlogModules.blogModules
        services += CustomerWalletModules.modules
        services += ChatTimerModules.modules
        services += DordeRaModules.modules
        services += GuestHomeModules.modules
        services += AvatarSelectorModules.modules
        services += PromotionDiModules.modules
        services += HomeScreenModules.modules
        // The splash modules and the three role main-screen modules have no aggregate of their own
        // and go in last.
        services += listOf(
            authStateModule, viewModelModule,
            customerMainScreenModule, specialistMainScreenModule, guestMainScreenModule,
        )
        // The mutable list itself is returned, but callers only see it typed as the read-only
        // List<Module>.
        services
    }
}
