/*
 * Builds the chat's bottom-sheet content and maps sheet button taps to actions. BottomSheetsInfo
 * picks what to draw from the current BottomSheetType. It either shows the actions-in-chat history
 * screen or calls the caller's functionality composable. The history screen is a toolbar, a lazy
 * list of operation cards and a close button, and every way out calls onBackClick.
 * buttonClickActions is the matching dispatcher for sheet items: every branch first closes the
 * sheet, then triggers the dialogs or messages tied to that item.
 */
package work.connect.w.feature.common.chats.chat.ui.view.bottom.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import app.cooperation.OperationHistory
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetItemType
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetType
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.locale.ui.translate

/**
 * Shared placeholder for an empty history. It takes a LazyItemScope receiver so it can be emitted
 * directly inside an item block.
 */
val noActionsContent: @Composable (LazyItemScope.() -> Unit) = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_actions_in_chat),
        image = R.drawable.ic_hourglass
    )
}


/**
 * One history entry is drawn as a rounded surface card with the creation time above the localized
 * description.
 */
@Composable
fun ActionsInChatItem(actionInChat: OperationHistory) {
    val spacing = LocalSpacing.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.surface)
            .padding(spacing.normalSpacing),
        verticalArrangement = Arrangement.spacedBy(spacing.halfNormalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        stringResource(R.string.sign_of_currency, actionInChat.price)

        Text(
            text = actionInChat.createdAt,
            color = ColorPalette.paletteColor17,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )

        // The translated template has every "%s" replaced by the first value. For example, "Price
        // set to %s" with values ["500"] becomes "Price set to 500". With no values, "%s" is
        // replaced by itself, so the text is unchanged.
        Text(
            text = translate(actionInChat.text.translatableText).replace("%s", actionInChat.text.values.firstOrNull() ?: "%s"),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Full-height history screen. The back arrow and the bottom close button both call the same
 * onBackClick.
 */
@Composable
fun ActionsInChatScreen(
    actionInChatList: List<OperationHistory>,
    onBackClick: () -> Unit,
) {

    val spacing = LocalSpacing.current
    Scaffold(
        topBar = { ActionsInChatToolbar(onBackClick) },
        backgroundColor = ColorPalette.paletteColor11,
        content = {
            Column(
                modifier = Modifier.fillMaxHeight(),
            )
            {
                // This is the only weighted child of the column. It fills the height left after
                // the close button is measured, so the button stays visible below a long list.
                LazyColumn(
                    modifier = Modifier.weight(2f),
                    contentPadding = PaddingValues(spacing.normalSpacing),
                    verticalArrangement = Arrangement.spacedBy(spacing.halfNormalSpacing)
                ) {
                    // An empty list renders a single placeholder item instead of zero rows.
                    if (actionInChatList.isEmpty()) {
                        item { noActionsContent() }
                    } else {
                        items(actionInChatList) { actionInChat ->
                            ActionsInChatItem(actionInChat)
                        }
                    }
                }
                // The close button reuses onBackClick, so closing and going back behave
                // identically.
                ButtonWithText(text = stringResource(R.string.close),
                    modifier = Modifier.padding(spacing.normalSpacing),
                    onClick = { onBackClick() })
            }
        }
    )
}


/**
 * The toolbar shares the screen background color. It ignores both leadingContent parameters and
 * always shows a back button.
 */
@Composable
fun ActionsInChatToolbar(onBackClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(id = R.string.actions_in_chat),
        backgroundColor = ColorPalette.paletteColor11,
        contentColor = MaterialTheme.colors.onSurface,
        leadingContent = { _, _ -> BackButton(onClick = { onBackClick() }) }
    )
}

/**
 * Chooses the sheet body from currentScreen. Only the actions sheet uses actionsInChatList and
 * onCloseBottomSheet. The functionality sheet's content is supplied entirely by the caller.
 */
@Composable
internal fun BottomSheetsInfo(
    currentScreen: BottomSheetType,
    actionsInChatList: List<OperationHistory>,
    onCloseBottomSheet: () -> Unit,
    functionalityOfChatScreen: @Composable () -> Unit,
) {
    when (currentScreen) {
        BottomSheetType.ActionsInChatSheet -> ActionsInChatScreen(actionsInChatList, onCloseBottomSheet)
        BottomSheetType.FunctionalityOfChatSheet -> functionalityOfChatScreen()
        else -> Unit
    }
}


/**
 * A full-width clickable row with an icon and a label, both resolved from resources.
 */
@Composable
internal fun FunctionalityChatButton(
    @DrawableRes iconRes: Int,
    @StringRes contentDescriptionRes: Int,
    @StringRes textRes: Int,
    onItemClick: () -> Unit
) {
    val spacing = LocalSpacing.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ColorPalette.paletteColor05),
                onClick = { onItemClick() }
            )
            .padding(spacing.smallMediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(spacing.normalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(id = contentDescriptionRes),
            modifier = Modifier.align(Alignment.CenterVertically)
        )

        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The three dialog callbacks default to no-ops, so callers pass only the ones their item types
 * use. The decline, close and complete-order callbacks are required.
 */
fun buttonClickActions(
    task: BottomSheetItemType,
    openFixingPriceDialog: () -> Unit = {},
    openTaxDialogBeforeFixPrice: () -> Unit = {},
    openTaxDialogBeforeStartOfWork: () -> Unit = {},
    openDeclineProposalDialog: () -> Unit,
    onCloseBottomSheet: () -> Unit,
    sendCompleteOrderTaskMessage: () -> Unit,
) {
    when (task) {
        // Closes the sheet first, then opens the fixing-price dialog and the tax dialog, in that
        // order.
        BottomSheetItemType.ProposeFixPrice -> {
            onCloseBottomSheet()
            openFixingPriceDialog()
            openTaxDialogBeforeFixPrice()
        }
        BottomSheetItemType.CancelWork -> {
            onCloseBottomSheet()
            openDeclineProposalDialog()
        }
        // Closes the sheet and sends the completion message without opening any dialog.
        BottomSheetItemType.ApproveCompleteOrder -> {
            onCloseBottomSheet()
            sendCompleteOrderTaskMessage()
        }
        BottomSheetItemType.ApproveStartOfWork -> {
            onCloseBottomSheet()
            openTaxDialogBeforeStartOfWork()
        }
    }
}
