/*
 * Builds the favourites screen in Compose. The entry composable gets two view models from Koin and
 * collects their flows. It hands the values to a scaffold that holds a toolbar, an optional
 * caption for the active filter, and a paged list of favourite users. Taps on a list item call the
 * list view model, which answers by publishing a view effect. HandleViewEffect turns the current
 * effect into a dialog, a toast, a navigation callback or the filter screen, and most branches
 * then reset it through clearViewEffect so recomposition does not replay it.
 */
package work.connect.w.feature.common.favourite.ui.view.list

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.ColorPalette
import app.favourite2.FavoriteUser
import app.favourite2.MessageBanner as FavoritesFilter
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.chat.ui.view.select_order.SelectOrderForChatDialog
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.favourite.ui.view.data.UserRole
import work.connect.w.feature.common.favourite.ui.view.list.filter.FavoriteFilterDialogViewModel
import work.connect.w.feature.common.favourite.ui.view.list.filter.FavoriteFilterScreen
import work.connect.w.feature.common.favourite.ui.view.widget.RemoveFavoriteUserDialog
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn

@Composable
fun FavoriteUsersListScreen(
    goToChat: (String) -> Unit,
    goToUserQuestionnaire: (String) -> Unit,
    createNewOrder: () -> Unit,
    onBackClick: () -> Unit
) {
    // Resolved first because the list view model below needs this instance as its Koin parameter.
    val filterViewModel: FavoriteFilterDialogViewModel = koinViewModel()
    // The list view model receives the filter dialog view model as a Koin parameter
    val model = koinViewModel<FavoriteUsersListViewModel>(parameters = { parametersOf(filterViewModel) })
    // Paging items, favourites count, active filter and user role are each collected as Compose
    // state, so any change to them recomposes this screen.
    val pagingData = model.pagingData.collectAsLazyPagingItems()
    val numberOfFavorites by model.favoritesAmount.collectAsState()
    val selectedFilter by model.toolbarState.collectAsState()
    val userRole by model.userRole.collectAsState()
    val rememberScrollState = rememberLazyListState()
    // Sits directly in the composable body rather than in an effect, so it runs on every
    // recomposition of this function, not only the first.
    model.invalidate()
    // Effects are handled before the scaffold is emitted; the count is passed as text because the
    // filter screen shows it that way.
    HandleViewEffect(
        numberOfFavorites.toString(),
        goToChat,
        createNewOrder,
        model,
        model.effectsFlow,
    )
    // The filter button does not open a dialog directly; it asks the view model, which answers
    // with an OpenFilterDialog effect that HandleViewEffect renders.
    FavouritesListScreenScaffold(
        userRole,
        numberOfFavorites.toString(),
        selectedFilter,
        model,
        pagingData,
        rememberScrollState,
        { model.openFavouritesFilterDialog() },
        goToUserQuestionnaire,
        onBackClick
    )
}

@Composable
fun FavouritesListScreenScaffold(
    currentUserRole: UserRole,
    numberOfFavorites: String,
    selectedFilter: FavoritesFilter,
    viewModel: FavoriteUsersListViewModel,
    pagingList: LazyPagingItems<FavoriteUser>,
    rememberScrollState: LazyListState,
    openFilterDialog: () -> Unit,
    goToUserQuestionnaire: (String) -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            FavoritesScreenToolbar(
                currentUserRole,
                numberOfFavorites,
                openFilterDialog,
                onBackClick
            )
        },
        backgroundColor = ColorPalette.paletteColor11
    ) {
        Column {
            // The caption is shown only while the filter's text is non-empty, and it animates in
            // and out as the filter is applied or cleared.
            AnimatedVisibility(visible = selectedFilter.id.isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.filter_search_result, selectedFilter.id),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.spacing.medium,
                            top = MaterialTheme.spacing.medium,
                            end = MaterialTheme.spacing.medium
                        ),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
            }
            // Each loaded FavoriteUser becomes one card; the item callbacks only reach the view
            // model, and dialogs follow from the effect it publishes.
            PagingLazyColumn(
                pagingList = pagingList,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                state = rememberScrollState,
                footerContent = {
                    item {
                        // Extra gap after the last item, added on top of the column's content
                        // padding.
                        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    }
                },
                itemCard = { pagingData ->
                    FavoriteListItemContent(
                        user = pagingData,
                        connectWithUser = {
                            val orderId = if (pagingData.role == UserRole.Customer) {
                                // When the listed user has the Customer role, their own id is
                                // passed as the second argument to selectOrder; for any other role
                                // an empty string is passed instead.
                                pagingData.id
                            } else {
                                ""
                            }
                            viewModel.selectOrder(pagingData.id, orderId)
                        },
                        removeFavorite = { viewModel.openDeleteFavoriteUserDialog(pagingData.id) },
                        goToUserQuestionnaire = { goToUserQuestionnaire(pagingData.id) }
                    )
                }
            )
        }
    }
}

@Composable
fun FavoritesScreenToolbar(
    currentUserRole: UserRole,
    numberOfFavorites: String,
    openFilterDialog: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background)
    ) {
        // The caption depends on the viewer's role: a Customer sees the specialist texts and a
        // Specialist sees the customer texts. Any other role gives an empty caption.
        val favoritesText = when (currentUserRole) {
            UserRole.Customer -> {
                // An empty count string selects the "no favourites" text. Any other value is
                // formatted into the amount text, e.g. "3" fills the placeholder of
                // specialist_favorites_amount.
                if (numberOfFavorites.isEmpty()) {
                    stringResource(id = R.string.no_specialists_favorites_users)
                } else {
                    stringResource(
                        id = R.string.specialist_favorites_amount,
                        numberOfFavorites
                    )
                }
            }

            UserRole.Specialist -> {
                if (numberOfFavorites.isEmpty()) {
                    stringResource(id = R.string.no_customers_favorites_users)
                } else {
                    stringResource(
                        id = R.string.customer_favorites_amount,
                        numberOfFavorites
                    )
                }
            }

            else -> ""
        }
        // The leading slot shows the back button and the trailing slot shows the search icon that
        // opens the filter; both slots use the modifier the toolbar supplies.
        SimpleToolBar(
            title = stringResource(id = R.string.favorites_title),
            leadingContent = { _, modifier ->
                BackButton(
                    modifier = modifier,
                    onClick = { onBackClick() }
                )
            },
            trailingContent = { _, modifier ->
                IconButton(
                    onClick = { openFilterDialog() },
                    modifier = modifier,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.feather_search_end),
                            contentDescription = "favourites Icon",
                            tint = Color.Unspecified
                        )
                    },
                )
            },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground
        )
        // The role-dependent caption is centred under the toolbar, and the divider below separates
        // the whole header from the list.
        Text(
            text = favoritesText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = MaterialTheme.spacing.small),
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        ToolbarDivider()
    }
}

@Composable
fun HandleViewEffect(
    numberOfFavorites: String,
    goToChat: (String) -> Unit,
    createNewOrder: () -> Unit,
    model: FavoriteUsersListViewModel,
    effects: StateFlow<FavoriteUsersListViewModel.ViewEffect>,
) {
    // The effect is read as state, so each branch runs again on every recomposition while that
    // effect stays current. That is why one-shot branches call clearViewEffect right after acting.
    when (val effect = effects.collectAsState().value) {
        FavoriteUsersListViewModel.ViewEffect.ClearEffect -> Unit
        is FavoriteUsersListViewModel.ViewEffect.ShowDeleteDialog -> RemoveFavoriteUserDialog(
            deleteFavoriteUser = { model.removeFavoriteUser(effect.userId) },
            closeDialog = { model.clearViewEffect() }
        )

        is FavoriteUsersListViewModel.ViewEffect.SelectOrderEffect -> {
            // Dismissing clears the effect without starting a chat. Confirming starts a chat with
            // the chosen order id and then clears it; creating a new order is delegated to the
            // caller.
            SelectOrderForChatDialog(
                customerId = effect.customerId,
                onDismissRequest = { model.clearViewEffect() },
                confirm = { selectedOrderId ->
                    model.startChatWithInterlocutor(
                        effect.interlocutorId,
                        selectedOrderId
                    )
                    model.clearViewEffect()
                },
                createNewOrder = createNewOrder,
            )
        }

        // A toast made during composition; clearing right after show moves the state to
        // ClearEffect so the toast is not shown again on the next recomposition.
        FavoriteUsersListViewModel.ViewEffect.ChatUnavailable -> {
            Toast.makeText(
                LocalContext.current,
                stringResource(id = R.string.chat_already_exist),
                Toast.LENGTH_SHORT
            ).show()
            // Without this reset the same toast would be shown on every later recomposition.
            model.clearViewEffect()
        }

        is FavoriteUsersListViewModel.ViewEffect.OpenChatEffect -> {
            // Navigation happens once because the effect is cleared immediately afterwards.
            goToChat(effect.chatId)
            model.clearViewEffect()
        }

        // A generic error toast for a failed chat start, cleared at once like the unavailable
        // case.
        FavoriteUsersListViewModel.ViewEffect.ChatFailed -> {
            Toast.makeText(
                LocalContext.current,
                stringResource(id = R.string.error),
                Toast.LENGTH_SHORT
            ).show()
            // Same reset as above, so the error toast is not repeated.
            model.clearViewEffect()
        }

        // The filter screen stays composed as long as this effect is current. Only its apply
        // callback clears the effect, which removes the screen.
        FavoriteUsersListViewModel.ViewEffect.OpenFilterDialog -> {
            FavoriteFilterScreen(
                favoritesAmount = numberOfFavorites,
                onApply = { model.clearViewEffect() },
            )
        }
    }
}

// The list's names for a favourite user's id and role, and for the selected filter's caption.
private val FavoriteUser.id get() = userId
/**
 * Lets the list compare roles directly through the shorter name used above.
 */
private val FavoriteUser.role get() = userRole
/**
 * FavoritesFilter is an import alias for MessageBanner; its text acts as the filter id, so the
 * caption's visibility depends on whether that text is empty.
 */
private val FavoritesFilter.id get() = text
