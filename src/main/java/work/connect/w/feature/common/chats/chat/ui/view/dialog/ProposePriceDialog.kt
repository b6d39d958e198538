package work.connect.w.feature.common.chats.chat.ui.view.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Private to this file, so it does not clash with the same-named value in NotificationDialog; the
 * description keeps it accessible.
 */
private val closeIconContent: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.ic_close_description)
    )
}
