/*
 * Draws the ic_points drawable as a Compose image, called like a function through invoke, with no
 * content description.
 */
package work.connect.w.feature.common.chat.support.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import work.connect.w.R

internal object SupportChatPointsIcon {

  @Composable
  operator fun invoke() {
    Image(painter = painterResource(id = R.drawable.ic_points), contentDescription = null)
  }
}
