/*
 * Picks chat bubble colours from who sent a message: background and text each come from a fixed
 * palette entry or the Material theme, so both functions must run inside a composable.
 */
package app.chat.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import work.connect.w.feature.common.chats.common.ui.data.messages.MessageFrom

@Composable
fun MessageFrom.getMessageBackgroundColor(): Color {
    return when (this) {
        MessageFrom.Local -> ColorPalette.paletteColor15
        MessageFrom.Me -> MaterialTheme.colors.primary
        MessageFrom.Interlocutor -> ColorPalette.paletteColor11
    }
}

@Composable
fun MessageFrom.getMessageTextColor(): Color {
    return when (this) {
        // Local messages use the same text colour as the user's own messages, while keeping their
        // own palette background.
        MessageFrom.Local, MessageFrom.Me -> MaterialTheme.colors.onPrimary
        MessageFrom.Interlocutor -> MaterialTheme.colors.onSurface
    }
}
