/*
 * Registers locale objects with Koin: the default store and the mappers are built anew on every
 * lookup, while the language repository is created once.
 */
package work.connect.w.feature.common.locale.ui.di

import app.locale.mapper.LanguageMapper
import localization.PreferredLanguageRepository
import org.koin.dsl.module
import app.phone.PhoneMapper
import app.translation.map.TranslatableTitleDtoMapper
import work.connect.w.feature.common.locale.data.CachingPreferredLanguageStore
import work.connect.w.feature.common.locale.data.DefaultPreferredLanguageStore

internal val localeDiModule = module {
    factory {
        DefaultPreferredLanguageStore(
            preference = get()
        )
    }

    // Bound to the interface, so anyone asking for PreferredLanguageRepository shares one caching
    // instance for the container's lifetime.
    single<PreferredLanguageRepository> {
        CachingPreferredLanguageStore(
            store = get()
        )
    }

    factory {
        LanguageMapper()
    }

    factory {
        TranslatableTitleDtoMapper()
    }

    factory {
        PhoneMapper()
    }
}
