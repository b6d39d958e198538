/*
 * Defines a private composable lambda that draws the close icon from a drawable resource with its
 * localized content description.
 */
package work.connect.w.feature.common.chats.chat.ui.view.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

private val closeIconContent: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.ic_close_description)
    )
}
