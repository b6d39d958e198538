/*
 * Two standalone composable lambdas for the notifications screen: one shows an error screen for a
 * given message state, and the other shows a placeholder when there are no notifications.
 */
package work.connect.w.feature.common.notifications.notifications.info.ui.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import result.state.MessageState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen

/**
 * Takes one MessageState parameter, so callers must supply the error to show.
 */
val `lambda-1` = @Composable { error: MessageState ->
    ErrorScreen(error) {}
}

val `lambda-2` = @Composable {
    // Padding comes from the theme's medium spacing rather than a fixed size.
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_notifications),
        modifier = Modifier.padding(MaterialTheme.spacing.medium),
        image = R.drawable.ic_hourglass
    )
}
