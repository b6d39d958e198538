/*
 * Renders a hint as centred caption text inside a rounded box. The box is padded by the theme's
 * small spacing and filled with a background colour resolved from a color resource through the
 * current Android context.
 */
package work.connect.w.feature.common.chats.common.ui.view.blocks.blocks

import androidx.compose.material.MaterialTheme
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.ColorResolver
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun HintMessage(modifier: Modifier, textRes: Int) {
  // The context is read here because ColorResolver needs one to resolve the hint background
  // resource into a colour.
  val context: Context = LocalContext.current
  Box(
    modifier = modifier
        .padding(MaterialTheme.spacing.small)
        .clip(RoundedCornerShape(6))
        .background(ColorResolver.resolveColor(context, R.color.hint_background))
  ) {
    Text(
      text = stringResource(textRes),
      modifier = modifier.padding(MaterialTheme.spacing.small),
      color = ColorPalette.paletteColor14,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.caption
    )
  }
}
