/*
 * Koin module for the avatar selector. RemoteResultSource resolves to the use case, which pulls in
 * the SessionSource repository, which in turn pulls its HTTP client and response mapper from the
 * graph. Every definition is a factory, so each resolution builds a new instance.
 */
package work.connect.w.feature.common.avatar.selector.ui.di

import app.avatar.AvatarListMapper
import app.avatar.AvatarWrapperMapper
import app.avatar.map.AvatarMapper
import app.avatar.map.AvatarResponseMapper
import app.avatar2.AvatarSelectorViewModelFactory
import app.remote3.RemoteResultSource
import app.session.SessionSource
import app.http.NetworkStatusProvider
import org.koin.dsl.module
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.feature.common.avatar.selector.data.repository.DefaultStaticUserAvatarRepository
import work.connect.w.feature.common.avatar.selector.domain.usecase.DefaultStaticUserAvatarUseCase

internal val commonAvatarSelectorDataModule = module {
    factory { AvatarMapper() }
    factory { AvatarResponseMapper(get()) }
    // Resolving this needs a GenderItem passed as a parameter at the call site, or Koin cannot
    // build the factory.
    factory { (userGender: GenderItem) ->
        AvatarSelectorViewModelFactory(get(), get(), get(), userGender)
    }
    factory { AvatarListMapper() }
    factory { AvatarWrapperMapper(get()) }
    // Bound only as SessionSource, so asking for the concrete repository type finds no definition.
    factory<SessionSource> {
        DefaultStaticUserAvatarRepository(
            httpClient = get<NetworkStatusProvider>().httpClient,
            userAvatarModelMapper = get(),
        )
    }
    factory<RemoteResultSource> { DefaultStaticUserAvatarUseCase(staticUserAvatarRepository = get()) }
}
