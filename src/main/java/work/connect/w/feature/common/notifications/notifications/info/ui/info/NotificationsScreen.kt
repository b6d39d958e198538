/*
 * Shows the notifications screen: a view model from Koin loads notifications and exposes them as a
 * nested flow, which is collected into a view state. That state picks one of three branches: an
 * empty screen, an error, or the notification list. The empty and list branches share the same
 * scaffold with a top bar, and that top bar shows a count string taken from the view model's
 * searchQueryState.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import app.result.ViewState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.notifications.notifications.info.ui.info.list.notifications.NotificationList
import androidx.compose.material.MaterialTheme

@Composable
fun NotificationsScreen(
    goToOrderDetails: (String, String) -> Unit,
    onNotificationClick: ((String) -> Unit) = {},
    goToChatScreen: (String) -> Unit,
    onBackClick: () -> Unit,
    topContent: (@Composable () -> Unit)? = null
) {

    val viewModel = koinViewModel<NotificationScreenViewModel>()
    // notifications is a state flow whose value is itself a flow, so it is collected twice; the
    // inner flow starts as ViewState.Loading until it emits, and a new inner flow makes collection
    // move to that flow.
    val notificationsState = viewModel.notifications.collectAsState().value.collectAsState(ViewState.Loading)

    // Loading starts only when the observed event is ON_CREATE, so later events such as ON_RESUME
    // do not fetch again.
    actionOnLifecycleEvent {
        if (it == Lifecycle.Event.ON_CREATE) {
            viewModel.getAllNotifications()
        }
    }

    // This string is passed on as numberOfNewNotifications, so its emptiness decides which header
    // text TopBar shows.
    val searchQueryState = viewModel.searchQueryState.collectAsState()

    // topContent is emitted before and outside the scaffold, whatever the view state is.
    topContent?.invoke()

    // The empty and data branches both use NotificationsScreenScaffold, so their header and back
    // button match; the error branch renders `lambda-1` alone, without that scaffold.
    AnimatedViewStateEmptyContent(
        viewState = notificationsState.value,
        emptyContent = {
            NotificationsScreenScaffold(
                numberOfNewNotifications = searchQueryState.value,
                content = {
                    `lambda-2`()
                },
                onBackClick = { onBackClick() }
            )
        },
        errorContent = {
            `lambda-1`(it)
        }
    ) { notificationList ->
        NotificationsScreenScaffold(
            numberOfNewNotifications = searchQueryState.value,
            content = {
                NotificationList(
                    notificationList = notificationList,
                    goToOrderDetails = goToOrderDetails,
                    goToPromotionScreen = onNotificationClick,
                    goToChatScreen = goToChatScreen,
                    readNotification = { notifications ->
                        viewModel.readNotification(notifications)
                    }
                )
            },
            onBackClick = { onBackClick() }
        )
    }
}


/**
 * Wraps screen content in a Scaffold whose top bar is TopBar and whose background is
 * paletteColor12; content is drawn inside the scaffold body.
 */
@Composable
fun NotificationsScreenScaffold(
    numberOfNewNotifications: String,
    content: @Composable () -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBar(numberOfNewNotifications, onBackClick)
        },
        backgroundColor = ColorPalette.paletteColor12
    ) {
        content()
    }
}

@Composable
fun TopBar(
    numberOfNewNotifications: String,
    onBackClick: () -> Unit
) {
    // Stacks the toolbar, the count text and the divider, spaced by the theme's medium spacing and
    // centred horizontally.
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first argument of leadingContent is ignored; only the given modifier goes to
        // BackButton.
        SimpleToolBar(
            title = stringResource(R.string.notification_title),
            leadingContent = { _, modifier ->
                BackButton(
                    modifier = modifier,
                    onClick = onBackClick
                )
            },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground
        )
        // An empty string selects no_new_notifications; any other value, e.g. "3", is passed as
        // the format argument of new_notifications.
        Text(
            text = if (numberOfNewNotifications.isEmpty()) stringResource(R.string.no_new_notifications)
            else stringResource(R.string.new_notifications, numberOfNewNotifications),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = MaterialTheme.spacing.medium
                ),
            color = ColorPalette.paletteColor18,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        // The divider sits below the count text and separates the header from the scaffold
        // content.
        ToolbarDivider()
    }
}
