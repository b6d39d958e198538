/*
 * Holds one composable lambda as a top-level value, so it is created once, that draws the close
 * icon with its localized content description.
 */
package work.connect.w.feature.common.feedback.dialog.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

internal val leaveFeedbackDialogLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}
