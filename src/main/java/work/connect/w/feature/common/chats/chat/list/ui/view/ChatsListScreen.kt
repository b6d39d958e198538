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
import androidx.paging.compose.itemsIndexed
import org.koin.androidx.compose.getViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import work.connect.w.feature.common.chats.chat.list.ui.view.list.ChatItem
import app.theme.ColorPalette
import navigation.FeatureNavigator
import model.ChatListItem

/**
 * Entry point for the chats list: resolves its view model through Koin and draws the list, then
 * any extra content the caller passes.
 */
@Composable
internal fun ChatsScreen(
    featureNavigator: FeatureNavigator,
    goToChatScreen: (String) -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Koin resolves the view model for the current owner, so recomposition reuses the same
    // instance and its paging state.
    val viewModel = getViewModel<ChatListScreenViewModel>()

    Content(
        viewModel = viewModel,
        goToChatScreen = goToChatScreen,
        featureNavigator = featureNavigator,
    )

    // Composed after the list screen; when null, only the list is shown.
    content?.invoke()
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Content(
    viewModel: ChatListScreenViewModel,
    goToChatScreen: (String) -> Unit,
    featureNavigator: FeatureNavigator,
) {
    Scaffold(
        topBar = { TopBar(viewModel) },
    ) { paddingValues ->
        val chatListItems = viewModel.pagingData.collectAsLazyPagingItems()
        PagingLazyColumn(
            items = chatListItems,
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues),
            errorContent = { errorInfo ->
                item {
                    ErrorScreen(
                        errorInfo = errorInfo,
                        onRetry = { featureNavigator.navController.o() }
                    )
                }
            },
            itemsContent = { chatList ->
                itemsIndexed(
                    items = chatList,
                    key = { position: Int, item: ChatListItem -> item.id },
                ) { position, item ->
                    if (item != null) {
                        ChatItem(
                            item = item,
                            modifier = Modifier.animateItemPlacement(),
                            onClick = goToChatScreen,
                        )

                        if (position < chatList.itemCount) {
                            Divider(
                                modifier = Modifier.padding(
                                    horizontal = MaterialTheme.spacing.medium,
                                ),
                                color = ColorPalette.color13,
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
    Column(
        modifier = Modifier.background(color = ColorPalette.color11),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SimpleToolBar(
            title = stringResource(R.string.chats_title),
            backgroundColor = ColorPalette.color11,
            contentColor = MaterialTheme.colors.g(),
        )
        // The field shows query, but edits are written to queryFlow, so typed text appears only
        // once query reflects the new value.
        val query = viewModel.query.collectAsState()
        SearchTextField(
            modifier = Modifier.padding(MaterialTheme.spacing.small),
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_icon_search),
                    contentDescription = null,
                    modifier = Modifier.padding(end = MaterialTheme.spacing.small),
                    tint = ColorPalette.color16,
                )
            },
            placeholder = stringResource(R.string.search),
            value = query.value,
            onValueChange = { string ->
                viewModel.queryFlow.value = string
            },
        )
        ToolbarDivider()
    }
}
