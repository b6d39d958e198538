/*
 * Shows the support screen: a top bar with back, new-chat and search controls above a paged list
 * of support message cards. SupportMessagesList gets its view model from Koin, shows the search
 * text from searchText, writes each edit into searchQuery, and collects pagingData into
 * PagingLazyColumn. Tapping a card passes that message's chatId and questionId to openSupportChat.
 * TopBar holds no state of its own; it renders the query it is given and forwards every click or
 * edit to the caller's callbacks.
 */
package work.connect.w.common.support.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.common.support.list.ui.widget.SupportMessageCard
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import app.theme.ColorPalette

@Composable
internal fun SupportMessagesList(
    navigateBack: () -> Unit,
    startSupportChat: () -> Unit,
    openSupportChat: (chatId: String, questionId: String) -> Unit
) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so the same view
    // model, and its paging data, survives recomposition and configuration changes.
    val viewModel = koinViewModel<SupportMessagesListViewModel>()

    actionOnLifecycleEvent { event ->
        when (event) {
            // Runs on every ON_RESUME, including the first resume after the screen appears, so the
            // list is invalidated again each time the user comes back to it; all other lifecycle
            // events are ignored.
            Lifecycle.Event.ON_RESUME -> viewModel.invalidate()
            else -> Unit
        }
    }

    // The top bar reads searchText through collectAsState, so each new value recomposes it, while
    // edits go into searchQuery; the field therefore shows whatever the view model publishes on
    // searchText, not the raw keystroke.
    Scaffold(
        topBar = {
            TopBar(
                query = viewModel.searchText.collectAsState().value,
                onQueryChange = { viewModel.searchQuery.value = it },
                startSupportChat = startSupportChat,
                navigateBack = navigateBack
            )
        },
        content = {
            PagingLazyColumn(
                viewModel.pagingData.collectAsLazyPagingItems(),
                modifier = Modifier.background(ColorPalette.paletteColor11).fillMaxSize(),
                contentPadding = PaddingValues(MaterialTheme.spacing.small),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                emptyContent = {
                    item {
                        // With no items, one full-size empty Box is emitted, so the area stays
                        // blank on the palette background instead of showing a placeholder
                        // message.
                        Box(modifier = Modifier.fillMaxSize())
                    }
                },
                itemCard = { supportMessage ->
                    SupportMessageCard(
                        data = supportMessage,
                        goToChat = remember(openSupportChat) {
                            {
                                // remember keyed on openSupportChat reuses this lambda across
                                // recompositions until the callback changes; the ids come from the
                                // lambda's own argument, as handed over by the card, not from the
                                // captured supportMessage.
                                openSupportChat(
                                    it.chatId,
                                    it.questionId
                                )
                            }
                        }
                    )
                },
            )
        }
    )
}

/**
 * Stateless: the field displays query and only reports edits through onQueryChange, so the text
 * changes on screen only when the caller passes the new value back in.
 */
@Composable
fun TopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    startSupportChat: () -> Unit,
    navigateBack: () -> Unit
) {
    Column(
        modifier = Modifier.background(ColorPalette.paletteColor11),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // The back button calls navigateBack and the trailing chat icon calls startSupportChat;
        // both icons are decorative, with a null contentDescription.
        SimpleToolBar(
            title = stringResource(R.string.support_title),
            leadingContent = { _, modifier ->
                BackButton(
                    modifier = modifier,
                    tint = MaterialTheme.colors.primary,
                    onClick = navigateBack
                )
            },
            trailingContent = { _, modifier ->
                IconButton(
                    modifier = modifier,
                    onClick = startSupportChat,
                    content = {
                        Icon(
                            modifier = Modifier.size(MaterialTheme.spacing.large),
                            painter = painterResource(id = R.drawable.ic_chat),
                            contentDescription = null,
                            tint = LocalContentColor.current
                        )
                    }
                )
            },
            backgroundColor = ColorPalette.paletteColor11,
            contentColor = MaterialTheme.colors.onSurface
        )
        SearchTextField(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            value = query,
            onTextChanged = onQueryChange,
            placeholder = stringResource(R.string.search),
            leadingIcon = {
                Icon(
                    painterResource(R.drawable.ic_search),
                    contentDescription = null
                )
            }
        )
        // Draws the divider under the search field, separating the whole top bar from the list
        // content below it.
        ToolbarDivider()
    }
}
