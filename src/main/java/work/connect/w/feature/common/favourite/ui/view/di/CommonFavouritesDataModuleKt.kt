/*
 * Registers a Koin module that wires the favourite-users feature: mappers, the remote source, the
 * mark-favourite repository and use case, chat-creation bindings and a paginated source. Every
 * entry is a factory, so each request builds a fresh instance that no caller shares. Each get() is
 * resolved by parameter type from the running Koin graph only when the instance is requested, so a
 * missing definition fails at that point, not when the module loads.
 */
package work.connect.w.feature.common.favourite.ui.view.di

import titled.TitledItemMapper as ItemModelMapper
import itemmapping.ItemMapper
import itemmapping.UserItemMapper
import app.favourite.FavouriteMapper
import app.favourite.FavouriteRemoteSource
import chatrepository.CreateChatRepository
import usecase.MarkFavoriteUserUseCase
import app.chatdomain.ChatSettingsRepository
import org.koin.dsl.module
import favourite.mapping.FavouriteUserMapper
import favourite.mapping.FilterQueryParamMapper
import app.role2.UserRoleMapper
import work.connect.w.feature.common.chats.chat.data.repository.DefaultCreateChatRepository
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultCreateChatUseCase
import work.connect.w.feature.common.favourite.data.repository.DefaultGetAllFavoriteUsersRepository
import work.connect.w.feature.common.favourite.data.repository.DefaultMarkFavoriteUserRepository
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam
import work.connect.w.feature.common.favourite.domain.usecase.DefaultMarkFavoriteUserUseCase
import work.connect.w.feature.common.favourite.ui.view.list.source.FavoriteUsersPaginationSource

val commonFavouritesDataModule =
    module {

        // An untyped factory is keyed by the concrete class, so callers must ask for this exact
        // type.
        factory { FavouriteUserMapper() }

        factory {
            UserItemMapper(get(), get())
        }

        factory {
            UserRoleMapper()
        }

        factory {
            ItemMapper()
        }

        factory {
            ItemModelMapper()
        }

        // The class bound as the remote source is a repository class; the pagination source below
        // gets it through this interface binding.
        factory<FavouriteRemoteSource> {
            DefaultGetAllFavoriteUsersRepository(get(), get(), get())
        }

        factory<FavouriteMapper> {
            DefaultMarkFavoriteUserRepository(get(), get())
        }

        factory<MarkFavoriteUserUseCase> {
            DefaultMarkFavoriteUserUseCase(
                markFavoriteUserRepository = get(),
            )
        }

        factory {
            FilterQueryParamMapper()
        }

        // A typed factory registers under the interface, so asking for CreateChatRepository
        // returns this default implementation.
        factory<CreateChatRepository> {
            DefaultCreateChatRepository(get())
        }

        factory<ChatSettingsRepository> {
            DefaultCreateChatUseCase(createChatRepository = get())
        }

        // Callers must pass the filter through parametersOf(filter), and it is read by position.
        // The second argument comes from the graph.
        factory { (filterQueryParam: FilterQueryParam) ->
            FavoriteUsersPaginationSource(filterQueryParam, get())
        }
    }
