/*
 * Draws the close icon with a localized content description for accessibility; it takes no click
 * callback, so the surrounding element must handle taps.
 */
package work.connect.w.feature.common.chats.chat.ui.view.select_order

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

@Composable
internal fun SelectOrderForChatDialogCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.ic_close_description)
    )
}
