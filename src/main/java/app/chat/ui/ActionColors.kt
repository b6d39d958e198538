/*
 * Maps each chat ActionType to the color its action content is drawn in, reading it from the
 * current MaterialTheme, so it can only be called from composable code. Every branch returns
 * onSurface, so all action types share one color, and changing a single branch is enough to set
 * one type apart.
 */
package app.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

/**
 * Returns the contrast color for the [ActionType].
 */
@Composable
fun ActionType.actionColor(): Color {
    // The when is used as an expression with no else branch, so adding a value to ActionType stops
    // compilation here until a branch is added for it.
    return when (this) {
        ActionType.NotRecognized -> MaterialTheme.colors.onSurface
        ActionType.ProposedFixPrice -> MaterialTheme.colors.onSurface
        ActionType.CompletedApproved -> MaterialTheme.colors.onSurface
        ActionType.InWorkApproved -> MaterialTheme.colors.onSurface
        ActionType.ConfirmStartWork -> MaterialTheme.colors.onSurface
        ActionType.ConfirmCompleteWork -> MaterialTheme.colors.onSurface
        ActionType.AddTimeProposed -> MaterialTheme.colors.onSurface
        ActionType.AddTimeApproved -> MaterialTheme.colors.onSurface
        ActionType.ReadyToStart -> MaterialTheme.colors.onSurface
        ActionType.AddPriceApproved -> MaterialTheme.colors.onSurface
        ActionType.ProposedAddPrice -> MaterialTheme.colors.onSurface
        ActionType.PriceApproved -> MaterialTheme.colors.onSurface
        ActionType.PriceRefused -> MaterialTheme.colors.onSurface
        ActionType.AddTimeRefused -> MaterialTheme.colors.onSurface
        ActionType.AddPriceRefused -> MaterialTheme.colors.onSurface
        ActionType.WorkCancelled -> MaterialTheme.colors.onSurface
    }
}
