/*
 * Builds the chats list screen, with a top bar holding a title and a search field above a paged
 * list of chat rows. ChatsScreen gets the view model from Koin and passes it to Content. Content
 * collects the view model's paging data and hands it to PagingLazyList, which shows either rows or
 * an error screen. TopBar reads the view model's query state for the search text and writes each
 * edit into queryFlow.
 */
package work.connect.w.feature.common.chats.chat.list.ui.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.list.pagination.ui.PagingLazyList
import work.connect.w.feature.common.chats.chat.list.ui.view.list.ChatItem
import app.theme.ColorPalette
import app.navigation2.NavFlowNavigator
import app.chat.model2.ChatItem as ChatListItem

@Composable
internal fun ChatsScreen(
    featureNavigator: NavFlowNavigator,
    goToChatScreen: (String) -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Koin supplies the view model, so Content and TopBar both read the same pagingData and query.
    val viewModel = koinViewModel<ChatListScreenViewModel>()

    Content(
        viewModel = viewModel,
        goToChatScreen = goToChatScreen,
        featureNavigator = featureNavigator,
    )

    // When optional content is given, it is composed after the list scaffold inside this same
    // composable, and so is drawn on top of it.
    content?.invoke()
}


/**
 * The opt-in covers Modifier.animateItem, which animates rows inside the lazy list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Content(
    viewModel: ChatListScreenViewModel,
    goToChatScreen: (String) -> Unit,
    featureNavigator: NavFlowNavigator,
) {
    Scaffold(
        topBar = { TopBar(viewModel) },
    ) { paddingValues ->
        val chatListItems = viewModel.pagingData.collectAsLazyPagingItems()
        // Collecting the paging items inside the scaffold body lets the list use the scaffold's
        // paddingValues, so the rows start below the top bar.
        PagingLazyList(
            pagingList = chatListItems,
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues),
            errorContent = { errorInfo ->
                item {
                    // The error screen is placed as one lazy-list item, and its back action pops
                    // the navigation back stack.
                    ErrorScreen(
                        errorInfo = errorInfo,
                        onBackClickListener = { featureNavigator.navController.popBackStack() }
                    )
                }
            },
            items = { chatList ->
                items(
                    count = chatList.itemCount,
                    key = chatList.itemKey { item: ChatListItem -> item.id },
                ) { position ->
                    val item = chatList[position]
                    // Paging returns null for a position whose data is not loaded yet, so such a
                    // slot draws nothing, not even a divider.
                    if (item != null) {
                        // Rows are keyed by the chat's id, so a row keeps its identity when the
                        // list changes and animateItem can animate it to its new place. The
                        // goToChatScreen callback is handed to the row as its click handler.
                        ChatItem(
                            item = item,
                            modifier = Modifier.animateItem(),
                            onClick = goToChatScreen,
                        )

                        if (position < chatList.itemCount) {
                            // The divider is inset by medium spacing on both sides and is 0.5 dp
                            // thick.
                            Divider(
                                modifier = Modifier.padding(
                                    horizontal = MaterialTheme.spacing.medium,
                                ),
                                color = ColorPalette.paletteColor13,
                                thickness = 0.5.dp,
                            )
                        }
                    }
                }
            },
        )
    }
}

@Composable
internal fun TopBar(viewModel: ChatListScreenViewModel) {
    // The column uses the same background colour as the toolbar, so the title, the search field
    // and the divider read as one header block.
    Column(
        modifier = Modifier.background(color = ColorPalette.paletteColor11),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SimpleToolBar(
            title = stringResource(R.string.chats_title),
            backgroundColor = ColorPalette.paletteColor11,
            contentColor = MaterialTheme.colors.onSurface,
        )
        // The search field shows the current value of query, while each edit is written to
        // queryFlow. The displayed text therefore changes only when query emits a new value.
        val query = viewModel.query.collectAsState()
        SearchTextField(
            modifier = Modifier.padding(MaterialTheme.spacing.small),
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_icon_search),
                    contentDescription = null,
                    modifier = Modifier.padding(end = MaterialTheme.spacing.small),
                    tint = ColorPalette.paletteColor16,
                )
            },
            placeholder = stringResource(R.string.search),
            value = query.value,
            onTextChanged = { string ->
                viewModel.queryFlow.value = string
            },
        )
        // The divider marks the bottom edge of the header, above the scaffold's content.
        ToolbarDivider()
    }
}
