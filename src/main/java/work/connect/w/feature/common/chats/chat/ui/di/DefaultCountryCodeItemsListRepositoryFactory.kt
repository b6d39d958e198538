package work.connect.w.feature.common.chats.chat.ui.di

import app.mapper5.ContentMapper
import app.http.NetworkStatusProvider
import app.tags.source.TagListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.dialing.code.data.repository.DefaultCountryCodeItemsListRepository

/**
 * The provider's client is read once via httpClient at construction, so the repository keeps that
 * result rather than the provider itself.
 */
internal val DefaultCountryCodeItemsListRepositoryFactory: (Scope, ParametersHolder) -> TagListSource =
    { scope, it ->
        DefaultCountryCodeItemsListRepository(
            scope.get<NetworkStatusProvider>().httpClient,
            scope.get<ContentMapper>()
        )
    }
