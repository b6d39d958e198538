/*
 * Backs a paged, searchable list of the signed-in user's favourite users. It maps each loaded
 * entity to a UI item, tracks the total count reported by the current paging source, and reloads
 * the list whenever the selected filter changes. The query parameter is always rebuilt from the
 * filter currently held in toolbarState. One-shot UI actions (dialogs, opening a chat, errors) go
 * out through a single effect StateFlow, which the screen resets with clearViewEffect after
 * handling each one.
 */
package work.connect.w.feature.common.favourite.ui.view.list

import androidx.lifecycle.viewModelScope
import app.chatdomain.ChatSettingsRepository
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.dispatchers.DispatcherProvider
import favorites.AddFavoriteUserEntity
import favorites.FavoriteUserEntity
import app.favourite2.MessageBanner
import app.favourite2.ToolbarSubtitle
import app.favourite2.FavoriteUser
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import favourite.mapping.FavouriteUserMapper
import favourite.mapping.FilterQueryParamMapper
import app.result2.Result2
import session.UserSessionStorage
import usecase.MarkFavoriteUserUseCase
import work.connect.w.R
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam
import work.connect.w.feature.common.favourite.ui.view.data.UserRole
import work.connect.w.feature.common.favourite.ui.view.list.filter.FavoriteFilterDialogViewModel
import work.connect.w.feature.common.favourite.ui.view.list.source.FavoriteUsersPaginationSource
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel

@OptIn(FlowPreview::class)
class FavoriteUsersListViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val favoriteUserEntityMapper: FavouriteUserMapper,
    private val markFavoriteUserUseCase: MarkFavoriteUserUseCase,
    favoriteFilterDialogViewModel: FavoriteFilterDialogViewModel,
    private val favoriteFilterToFilterQueryParamMapper: FilterQueryParamMapper,
    private val createChatUseCase: ChatSettingsRepository,
    private val userSessionStorage: UserSessionStorage,
    pagingSourceFactory: (FilterQueryParam) -> FavoriteUsersPaginationSource
) : BaseSearchPagingViewModel<FavoriteUserEntity, FavoriteUser, FilterQueryParam, FavoriteUsersPaginationSource>(
    coroutineContextProvider, pagingSourceFactory
) {

    /**
     * A StateFlow keeps only its latest value and replays it to new collectors, so an unhandled
     * effect is delivered again on resubscription until ClearEffect replaces it.
     */
    private val effects = MutableStateFlow<ViewEffect>(ViewEffect.ClearEffect)
    val effectsFlow = effects.asStateFlow()

    private val userRoleState = MutableStateFlow(UserRole.Guest)
    val userRole = userRoleState.asStateFlow()

    /**
     * Each pagingData emission switches to the current source's countByText flow, cancelling the
     * previous one, and falls back to 0 while no source exists. Eager sharing makes the value 0
     * from construction.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val favoritesAmount = pagingData.flatMapLatest { param ->
        pagingSource?.countByText ?: flowOf(0)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // Evaluated once, from the role and amount known at construction time
    private val title = MutableStateFlow(when (userRoleState.value) {
        // For example, a Customer with 0 favourites gets the no_customers string, while a Customer
        // with 3 gets customer_favorites_amount with "3" as its argument.
        UserRole.Customer -> if (favoritesAmount.value == 0)
            ToolbarSubtitle(R.string.no_customers_favorites_users)
        else ToolbarSubtitle(R.string.customer_favorites_amount, favoritesAmount.value.toString())
        UserRole.Specialist -> if (favoritesAmount.value == 0)
            ToolbarSubtitle(R.string.no_specialists_favorites_users)
        else ToolbarSubtitle(R.string.specialist_favorites_amount, favoritesAmount.value.toString())
        else -> ToolbarSubtitle()
    })

    /**
     * Mirrors the selected filter dialog choice and defaults to the full-list banner until the
     * dialog emits a filter.
     */
    val toolbarState = favoriteFilterDialogViewModel.selectedFilterFlow
        .stateIn(
            viewModelScope, SharingStarted.Eagerly,
            MessageBanner.TextBanner(R.string.full_favorite_list, true)
        )

    init {
        // The role stays Guest until the session read on ioContext finishes and maps the entity
        // role one to one.
        launch(ioContext) {
            userRoleState.value = when (userSessionStorage.getSession().role) {
                UserRoleEntity.Customer -> UserRole.Customer
                UserRoleEntity.Specialist -> UserRole.Specialist
                UserRoleEntity.Guest -> UserRole.Guest
            }
        }
        // Reload the list whenever the selected filter changes
        viewModelScope.launch {
            // With a single flow, each filter value, including the initial banner, invalidates the
            // paging source. The collect keeps this running for the lifetime of viewModelScope.
            combineTransform(toolbarState) {
                invalidate()
                emit(Unit)
            }.collect()
        }
    }

    override fun mapItem(item: FavoriteUserEntity): FavoriteUser {
        return favoriteUserEntityMapper.map(item)
    }

    /**
     * Returns the Job so a caller can wait until the effect has actually been reset.
     */
    fun clearViewEffect(): Job {
        return launch(ioContext) {
            effects.emit(ViewEffect.ClearEffect)
        }
    }

    fun openDeleteFavoriteUserDialog(userId: String) {
        viewModelScope.launch {
            effects.emit(ViewEffect.ShowDeleteDialog(userId))
        }
    }

    fun openFavouritesFilterDialog() {
        viewModelScope.launch {
            effects.emit(ViewEffect.OpenFilterDialog)
        }
    }

    fun removeFavoriteUser(userId: String) {
        viewModelScope.launch {
            // Passing false to markUser clears the favourite flag. The invalidate that follows
            // reloads both the list and the count.
            markFavoriteUserUseCase.markUser(AddFavoriteUserEntity(userId, false))
            invalidate()
        }
    }

    fun selectOrder(interlocutorId: String, customerId: String) {
        viewModelScope.launch {
            // A new SelectOrderEffect instance is created on each call, so repeated selections of
            // the same pair still replace the stored effect.
            effects.value = ViewEffect.SelectOrderEffect(interlocutorId, customerId)
        }
    }

    fun startChatWithInterlocutor(interlocutorId: String, orderId: String) {
        viewModelScope.launch {
            // The chat is created for the given order with the interlocutor as its only member,
            // with the call moved onto ioContext.
            val createChatResult = withContext(ioContext) {
                createChatUseCase.createChat(CreateChatEntity(orderId, listOf(interlocutorId)))
            }
            when (createChatResult) {
                is Result2.Failure -> effects.value = ViewEffect.ChatFailed
                is Result2.Success -> {
                    // NoChat becomes ChatUnavailable, while ChatCreated opens the returned chat
                    // id.
                    when (val chatState = createChatResult.value) {
                        ChatState.NoChat -> {
                            effects.value = ViewEffect.ChatUnavailable
                        }
                        is ChatState.ChatCreated -> {
                            effects.value = ViewEffect.OpenChatEffect(chatState.chatId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the filter currently in toolbarState, so a reload after a filter change queries with
     * the new selection.
     */
    override fun createParam(): FilterQueryParam {
        return favoriteFilterToFilterQueryParamMapper.map(toolbarState.value)
    }

    /**
     * The object effects are single instances, so setting the same one twice in a row does not
     * notify collectors again.
     */
    sealed class ViewEffect {

        object ClearEffect : ViewEffect()

        class ShowDeleteDialog(val userId: String) : ViewEffect()

        class SelectOrderEffect(val interlocutorId: String, val customerId: String) : ViewEffect()

        class OpenChatEffect(val chatId: String) : ViewEffect()

        object ChatUnavailable : ViewEffect()

        object ChatFailed : ViewEffect()

        object OpenFilterDialog : ViewEffect()

    }

}
