/*
 * Draws a clickable, raised surface holding a centred search icon and a localized search label,
 * both tinted with the same palette color. The caller's modifier sizes and places the surface,
 * while the inner row only adds vertical padding from the theme spacing.
 */
package work.connect.w.feature.common.common_ui.widget.searchButton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun SearchButton(modifier: Modifier, clickListener: () -> Unit) {
  val shape = MaterialTheme.shapes.small
  // A click anywhere on the surface, including on the icon or text, calls clickListener, and the
  // 4.dp elevation gives the button its shadow.
  Surface(
    onClick = { clickListener() },
    modifier = modifier,
    shape = shape,
    elevation = 4.dp,
    content = {
      Row(
        modifier = Modifier.padding(vertical = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The localized content description lets accessibility services announce the icon.
        Icon(
          painter = painterResource(R.drawable.ic_icon_search), contentDescription = stringResource(
            R.string.search_icon
          ), tint = ColorPalette.paletteColor16
        )
        Text(
          text = stringResource(R.string.search),
          style = MaterialTheme.typography.button,
          color = ColorPalette.paletteColor16
        )
      }
    }
  )
}
