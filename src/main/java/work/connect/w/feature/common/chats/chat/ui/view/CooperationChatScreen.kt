package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Kept as top-level vals so each composable lambda is allocated once; callers receive the same
 * instance, which helps recomposition skip when it is passed as a parameter.
 */
private val pointsIconLambda: @Composable () -> Unit = {
  Image(
    painter = painterResource(R.drawable.ic_points),
    contentDescription = stringResource(R.string.ic_point_description),
  )
}

/**
 * The content description comes from resources, so screen readers announce the localized label.
 */
private val chatActionIconLambda: @Composable () -> Unit = {
  Image(
    painter = painterResource(R.drawable.ic_chat_action),
    contentDescription = stringResource(R.string.ic_chat_action_description),
  )
}
