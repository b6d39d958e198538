package work.connect.w.feature.common.chats.chat.ui.di

import app.mapper5.ContentMapper
import network.NetworkStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.dialing.code.data.repository.DefaultCountryCodeItemsListRepository

/**
 * The provider's value is read once via provide() at construction, so the repository keeps that
 * result rather than the provider itself.
 */
internal val DefaultCountryCodeItemsListRepositoryFactory: (Scope, ParametersHolder) -> DefaultCountryCodeItemsListRepository =
    { scope, it ->
        DefaultCountryCodeItemsListRepository(
            networkStatusProvider = scope.get<NetworkStatusProvider>().provide(),
            countryCodeSerializer = scope.get<ContentMapper>()
        )
    }
